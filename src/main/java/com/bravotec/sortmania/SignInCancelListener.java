/*
 * Cancel handler for the sign-in dialog. It does nothing, so no sign-in starts.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class SignInCancelListener implements DialogInterface.OnClickListener {

	final SignInAction owner;

	SignInCancelListener(SignInAction aThis) {
	    owner = aThis;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
	}

}
