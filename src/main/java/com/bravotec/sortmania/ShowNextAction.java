package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ShowNextAction extends Renderer {
    final LevelScreen owner;

    ShowNextAction(LevelScreen owner) {
        this.owner = owner;
    }

    /**
     * Returns to the main menu, then plays the blip.
     */
    @Override
    public void render() {
        owner.showMainMenu();
        owner.session.scene.playSound(GameAssets.blipSoundId, 1f);
    }
}
