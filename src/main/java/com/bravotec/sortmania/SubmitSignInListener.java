/*
 * Positive button of showLeaderboard's sign-in dialog: it starts sign-in and registers a callback
 * carrying the chosen leaderboard id, so that board opens once sign-in completes.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class SubmitSignInListener implements DialogInterface.OnClickListener {
    final PlayGamesManager owner;
    private final String leaderboardId;

    SubmitSignInListener(PlayGamesManager playGamesManager, String leaderboardId) {
        owner = playGamesManager;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.signIn();
        owner.setSignInCallback(new SubmitSignInCallback(this, leaderboardId));
    }
}
