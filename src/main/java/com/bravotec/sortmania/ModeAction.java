/*
 * Main menu click handler that hands the settings screen scene.game adds to endAfter, then records
 * a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ModeAction extends Renderer {
    final MainMenuScene scene;

    ModeAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addSettingsScreen());
        scene.game.recordVisit();
    }
}
