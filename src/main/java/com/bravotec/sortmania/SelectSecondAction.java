/*
 * Handler for the top-right corner tap area: feeds input 1 into the main menu's recordInput.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SelectSecondAction extends Renderer {
    final MainMenuScene scene;

    SelectSecondAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.recordInput(1);
    }
}
