/*
 * Main menu click handler that hands the stats panel scene.game adds to endAfter, then records a
 * visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class BoardAction extends Renderer {
    final MainMenuScene scene;

    BoardAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addStatsPanel());
        scene.game.recordVisit();
    }
}
