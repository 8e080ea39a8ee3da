/*
 * Handler for the top-left corner tap area: feeds input 0 into the main menu's recordInput.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SelectFirstAction extends Renderer {
    final MainMenuScene scene;

    SelectFirstAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.recordInput(0);
    }
}
