/*
 * Cancel button of the sign-out dialog; clicking it does nothing, so the dialog closes and the
 * player stays signed in.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class SignOutCancelListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;

    SignOutCancelListener(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
