package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ShowPreviousAction extends Renderer {
    final LevelScreen owner;

    ShowPreviousAction(LevelScreen owner) {
        this.owner = owner;
    }

    /**
     * Opens level select for the current mode, then plays the blip.
     */
    @Override
    public void render() {
        owner.showLevelSelect();
        owner.session.scene.playSound(GameAssets.blipSoundId, 1f);
    }
}
