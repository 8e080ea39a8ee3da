/*
 * Main menu click handler that hands the info scene scene.game adds to endAfter, then records a
 * visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class OptionAction extends Renderer {
    final MainMenuScene scene;

    OptionAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.endAfter(scene.game.addInfoScene());
        scene.game.recordVisit();
    }
}
