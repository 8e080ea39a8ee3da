/*
 * Sign-in button handler. It refreshes the icon, then offers sign-out when signed in or a sign-in
 * confirmation dialog otherwise. It records a visit in both cases.
 */
package com.bravotec.sortmania;

import android.app.AlertDialog;

import com.bravotec.sortmania.render.Renderer;

class SignInAction extends Renderer {

	final MainMenuScreen owner;

	SignInAction(MainMenuScreen aThis) {
	    owner = aThis;
    }

	@Override
    public void render() {
		owner.signInButton.setBitmap(owner.signInIcon());

		if (owner.game.isSignedIn())
			owner.game.showSignOutDialog();
		else
			new AlertDialog.Builder(owner.game.getActivity())
		    .setTitle("Sign in")
		    .setMessage("Do you wish to sign in with your Google+ account?")
		    .setPositiveButton("OK", new SignInOkListener(this))
		    .setNegativeButton("Cancel", new SignInCancelListener(this))
		    .show();
		owner.game.recordVisit();
	}
	
}
