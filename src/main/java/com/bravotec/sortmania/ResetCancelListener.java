/*
 * Cancel handler for the reset dialog. It does nothing, so the save data stays unchanged and
 * AlertDialog closes itself.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetDataAction owner;

	ResetCancelListener(ResetDataAction resetDataAction) {
	    owner = resetDataAction;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
	}
}
