package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ShowPreviousAction extends Renderer {
    final LevelScreen owner;

    ShowPreviousAction(LevelScreen owner) {
        this.owner = owner;
    }

    /**
     * Adds the first puzzle for the current mode, then plays the blip.
     */
    @Override
    public void render() {
        owner.restartLevel();
        owner.session.scene.scaleValue(GameAssets.blipSoundId, 1f);
    }
}
