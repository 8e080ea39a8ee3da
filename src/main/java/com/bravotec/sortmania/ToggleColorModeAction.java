/*
 * Colour mode button handler. It switches the saved colour mode between 0 and 1, shows the
 * matching icon and records a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.effects.BitmapSprite;

class ToggleColorModeAction extends Renderer {

	private final BitmapSprite button;
	final MainMenuScreen owner;

	ToggleColorModeAction(MainMenuScreen aThis, BitmapSprite colorModeButton) {
	    owner = aThis;
        button = colorModeButton;
    }

	@Override
	public void render() {
        // 1 - value maps 0 to 1 and 1 to 0.
        owner.game.getSaveData().colorMode = 1 - owner.game.getSaveData().colorMode;
		button.setBitmap(owner.colorModeIcon());
		owner.game.recordVisit();
	}
}
