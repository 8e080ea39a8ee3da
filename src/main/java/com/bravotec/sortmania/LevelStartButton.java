/*
 * Large level-number button on the LevelScreen; a tap asks the scene to start that same level
 * again in the screen's mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.TapTriggerSprite;

class LevelStartButton extends TapTriggerSprite {
    final LevelScreen owner;

    LevelStartButton(LevelScreen owner, float x, float y, float w, float h, String text) {
        super(x, y, w, h, text);
        this.owner = owner;
    }

    @Override
    public void onTrigger() {
        owner.session.scene.startGame(owner.levelIndex, owner.mode, owner);
    }
}
