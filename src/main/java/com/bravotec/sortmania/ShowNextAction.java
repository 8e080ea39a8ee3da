package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ShowNextAction extends Renderer {
    final LevelScreen owner;

    ShowNextAction(LevelScreen owner) {
        this.owner = owner;
    }

    /**
     * Adds the addGamesHelper puzzle to the pane, then plays the blip.
     */
    @Override
    public void render() {
        owner.loadNextLevel();
        owner.session.scene.scaleValue(GameAssets.blipSoundId, 1f);
    }
}
