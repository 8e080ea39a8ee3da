/*
 * Level select click handler that hands the main menu scene.game adds to endAfter, then records a
 * visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ContinueAction extends Renderer {
    final LevelSelectScene scene;

    ContinueAction(LevelSelectScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addMainMenuScene());
        scene.game.recordVisit();
    }
}
