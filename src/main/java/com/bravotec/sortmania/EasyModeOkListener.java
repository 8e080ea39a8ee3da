/*
 * OK handler for the easy mode dialog. Its click does nothing, and AlertDialog closes the dialog
 * by itself.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class EasyModeOkListener implements DialogInterface.OnClickListener {

	final EasyModeToggleAction owner;

	EasyModeOkListener(EasyModeToggleAction aThis) {
	    owner = aThis;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
	}

}
