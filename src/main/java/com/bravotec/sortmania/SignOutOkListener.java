/*
 * OK button of the sign-out dialog; it calls PlayGamesManager.signOut, which acts only when the
 * player is currently signed in.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class SignOutOkListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;

    SignOutOkListener(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.signOut();
    }
}
