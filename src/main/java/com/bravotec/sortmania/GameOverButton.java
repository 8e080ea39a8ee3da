package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.TapTriggerSprite;

class GameOverButton extends TapTriggerSprite {
    final LevelScreen owner;

    GameOverButton(LevelScreen owner, float x, float y, float w, float h, String text) {
        super(x, y, w, h, text);
        this.owner = owner;
    }

    /**
     * Adds the puzzle returned by addPopup to the pane.
     */
    @Override
    public void onTrigger() {
        owner.addPuzzle(owner.session.scene.addPopup());
    }
}
