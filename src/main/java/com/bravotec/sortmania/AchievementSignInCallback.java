/*
 * Pending sign-in action that, when run after sign-in by PlayGamesManager.onMessage, opens the
 * achievements screen on a new thread.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class AchievementSignInCallback extends Renderer {
    final AchievementSignInListener signInListener;

    AchievementSignInCallback(AchievementSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public void render() {
        new AchievementThread(this).start();
    }
}
