/*
 * Opens level select in STROKES mode by handing the scene scene.game adds to endAfter, then
 * records a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class StrokesStatAction extends Renderer {
    final MainMenuScene scene;

    StrokesStatAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addLevelSelectScene(GameMode.STROKES));
        scene.game.recordVisit();
    }
}
