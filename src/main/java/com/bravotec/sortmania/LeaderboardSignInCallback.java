/*
 * Pending sign-in action that, when run after sign-in by PlayGamesManager.onMessage, opens all
 * leaderboards on a new thread.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class LeaderboardSignInCallback extends Renderer {
    final LeaderboardSignInListener signInListener;

    LeaderboardSignInCallback(LeaderboardSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public void render() {
        new LeaderboardThread(this).start();
    }
}
