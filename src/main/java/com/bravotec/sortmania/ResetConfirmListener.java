/*
 * Confirm handler for the reset dialog. owner.owner is the MainMenuScreen, reached through the
 * ResetDataAction that built the dialog.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetDataAction owner;

	ResetConfirmListener(ResetDataAction resetDataAction) {
	    owner = resetDataAction;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		// The reset happens before addMainMenuScene supplies the next screen.
		owner.owner.game.resetSaveData();
		owner.owner.endAfter(owner.owner.game.addMainMenuScene());
	}
}
