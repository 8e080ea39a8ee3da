/*
 * Moves the level grid one page forward and records a visit, doing nothing once page reaches
 * lastPageIndex.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class NextPageAction extends Renderer {
    final LevelSelectScene scene;

    NextPageAction(LevelSelectScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        if (scene.page < scene.lastPageIndex()) {
            scene.page++;
            scene.refreshCells();
            scene.game.recordVisit();
        }
    }
}
