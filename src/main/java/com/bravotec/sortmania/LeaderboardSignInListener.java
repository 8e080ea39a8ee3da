/*
 * Positive button of the leaderboards sign-in dialog: it starts sign-in, then registers a callback
 * so all leaderboards open once sign-in succeeds.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class LeaderboardSignInListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;

    LeaderboardSignInListener(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.signIn();
        owner.setSignInCallback(new LeaderboardSignInCallback(this));
    }
}
