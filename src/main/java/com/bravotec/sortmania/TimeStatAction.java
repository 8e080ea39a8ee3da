/*
 * Opens level select in TIME mode by handing the scene scene.game adds to endAfter, then records a
 * visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class TimeStatAction extends Renderer {
    final MainMenuScene scene;

    TimeStatAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addLevelSelectScene(GameMode.TIME));
        scene.game.recordVisit();
    }
}
