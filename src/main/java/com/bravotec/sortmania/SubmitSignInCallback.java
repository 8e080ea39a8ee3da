/*
 * Pending sign-in action that holds one leaderboard id; when run after sign-in, it starts a
 * SubmitThread that opens that leaderboard.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SubmitSignInCallback extends Renderer {
    final SubmitSignInListener listener;
    private final String leaderboardId;

    SubmitSignInCallback(SubmitSignInListener listener, String leaderboardId) {
        this.listener = listener;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void render() {
        new SubmitThread(this, leaderboardId).start();
    }
}
