/*
 * Flips the saved easy mode flag from the main menu screen, updates the button icon and tells the
 * player about the new mode in a dialog.
 */
package com.bravotec.sortmania;

import android.app.AlertDialog;

import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.effects.BitmapSprite;

class EasyModeToggleAction extends Renderer {

	final MainMenuScreen owner;

	private final BitmapSprite button;

	EasyModeToggleAction(MainMenuScreen aThis, BitmapSprite button) {
	    owner = aThis;
		this.button = button;
    }

	@Override
	public void render() {

        // The flag is flipped first, so the icon, title and message below all read the new state.
        owner.game.getSaveData().easyModeOn = !owner.game.getSaveData().easyModeOn;
		button.setBitmap(owner.easyModeIcon());

        new AlertDialog.Builder(owner.game.getActivity())
		.setTitle(owner.game.getSaveData().easyModeOn ? "Easy Mode Activated" : "Normal Mode Activated")
		.setMessage(owner.easyModeText())
		.setPositiveButton("OK", new EasyModeOkListener(this))
		.show();
		
		owner.game.recordVisit();
	}
}
