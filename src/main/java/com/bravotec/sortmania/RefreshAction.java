/*
 * Tap handler on the signed-in player row; it only asks game to show the sign-out dialog.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class RefreshAction extends Renderer {
    final MainMenuScene scene;

    RefreshAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.game.showSignOutDialog();
    }
}
