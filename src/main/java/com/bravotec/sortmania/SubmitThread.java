/*
 * Waits two seconds on its own thread, then opens the leaderboard for the stored id with request
 * code 5002, as showLeaderboard does when signed in. If interrupted during the wait, it prints the
 * trace and opens the board at once.
 */
package com.bravotec.sortmania;

import android.content.Intent;

class SubmitThread extends Thread {
    final SubmitSignInCallback callback;
    private final String leaderboardId;

    SubmitThread(SubmitSignInCallback submitSignInCallback, String leaderboardId) {
        callback = submitSignInCallback;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void run() {
        try {
            sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = callback.listener.owner.getActivity().e().getLeaderboardIntent(leaderboardId);
        callback.listener.owner.getActivity().startActivityForResult(intent, 5002);
    }
}
