/*
 * Thread that gets the all-leaderboards intent from the activity's e() object and starts it with
 * request code 5000, the same code showLeaderboards uses when signed in.
 */
package com.bravotec.sortmania;

import android.content.Intent;

class LeaderboardThread extends Thread {
    final LeaderboardSignInCallback callback;

    LeaderboardThread(LeaderboardSignInCallback leaderboardSignInCallback) {
        callback = leaderboardSignInCallback;
    }

    @Override
    public void run() {
        Intent intent = callback.signInListener.owner.getActivity().e().getAllLeaderboardsIntent();
        callback.signInListener.owner.getActivity().startActivityForResult(intent, 5000);
    }
}
