/*
 * Menu button handler on MainMenuScreen. It records a visit and starts loading if the colour mode
 * differs from the one saved when the screen was built. It then ends the screen after the main
 * menu scene is added.
 */
package com.bravotec.sortmania;

import android.util.Log;

import com.bravotec.sortmania.render.Renderer;

class ExitColorModeAction extends Renderer {
	final MainMenuScreen owner;

	ExitColorModeAction(MainMenuScreen aThis) {
	    owner = aThis;
    }

	@Override
	public void render() {
		owner.game.recordVisit();
		Log.d(MainMenuScreen.TAG, "colorMode leaving: " + owner.game.getSaveData().colorMode);
		// Toggled once from 0, the mode differs and a reload starts. Toggled twice, it does not.
		if (owner.colorMode != owner.game.getSaveData().colorMode)
			owner.game.startLoading();
		owner.endAfter(owner.game.addMainMenuScene());
	}
}
