/*
 * Negative button of the achievements sign-in dialog; its click does nothing, so the dialog closes
 * and the player stays signed out.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class AchievementStaySignedOutListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;

    AchievementStaySignedOutListener(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
