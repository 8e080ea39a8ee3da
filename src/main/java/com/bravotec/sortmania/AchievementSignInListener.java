/*
 * Positive button of the achievements sign-in dialog: it starts sign-in, then registers a callback
 * so the achievements screen opens once sign-in succeeds.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class AchievementSignInListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;

    AchievementSignInListener(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.signIn();
        owner.setSignInCallback(new AchievementSignInCallback(this));
    }
}
