/*
 * Button shown only after the last level is solved; a tap makes the owning LevelScreen end in
 * favour of a newly added ending screen.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.TapTriggerSprite;

class GameOverButton extends TapTriggerSprite {
    final LevelScreen owner;

    GameOverButton(LevelScreen owner, float x, float y, float w, float h, String text) {
        super(x, y, w, h, text);
        this.owner = owner;
    }

    /**
     * Switches to the ending screen.
     */
    @Override
    public void onTrigger() {
        owner.endAfter(owner.session.scene.addEndingScreen());
    }
}
