/*
 * OK handler for the sign-in dialog. It starts sign-in through owner.owner, the MainMenuScreen.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class SignInOkListener implements DialogInterface.OnClickListener {

	final SignInAction owner;

	SignInOkListener(SignInAction aThis) {
	    owner = aThis;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		owner.owner.game.signIn();
	}

}
