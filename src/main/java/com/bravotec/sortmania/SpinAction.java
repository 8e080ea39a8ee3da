/*
 * Tapping the marble calls startSpin, even mid-spin, which resets the bounce count to 0.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SpinAction extends Renderer {
    final MainMenuScene scene;

    SpinAction(MainMenuScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.startSpin();
    }
}
