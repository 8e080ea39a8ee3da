/*
 * Moves the level grid one page back and records a visit; on page 0 the tap does nothing.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class PrevPageAction extends Renderer {
    final LevelSelectScene scene;

    PrevPageAction(LevelSelectScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        if (scene.page > 0) {
            scene.page--;
            scene.refreshCells();
            scene.game.recordVisit();
        }
    }
}
