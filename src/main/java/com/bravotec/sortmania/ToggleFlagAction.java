/*
 * Sound button handler. It flips the saved soundOn flag, updates the speaker icon through
 * toggleIcon, which reads the new value, and records a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.effects.BitmapSprite;

class ToggleFlagAction extends Renderer {

	private final BitmapSprite button;
	final MainMenuScreen owner;

	ToggleFlagAction(MainMenuScreen aThis, BitmapSprite soundButton) {
	    owner = aThis;
        button = soundButton;
    }

	@Override
	public void render() {
        owner.game.getSaveData().soundOn = !owner.game.getSaveData().soundOn;
		button.setBitmap(owner.toggleIcon());
		owner.game.recordVisit();
	}
}
