/*
 * Reset button handler that asks for confirmation before saved settings and progress are cleared.
 * ResetConfirmListener does the reset, and ResetCancelListener leaves everything as is.
 */
package com.bravotec.sortmania;

import android.app.AlertDialog;

import com.bravotec.sortmania.render.Renderer;

class ResetDataAction extends Renderer {
	final MainMenuScreen owner;

	ResetDataAction(MainMenuScreen aThis) {
	    owner = aThis;
    }

	@Override
	public void render() {
		new AlertDialog.Builder(owner.game.getActivity())
	    .setTitle("Reset History and Settings")
	    .setMessage("You are about to clear all local settings and history and reset them to their original values.\n\nBy confirming, you will lose all your scores, stars and progress.\n\nHowever your scores and achievements stored on Google Play Services will be preserved.")
	    .setPositiveButton("Reset everything", new ResetConfirmListener(this))
        .setNegativeButton("Get me out of here!", new ResetCancelListener(this))
	    .show();
		// show() returns at once, so the visit is recorded before the player answers.
		owner.game.recordVisit();
	}
}
