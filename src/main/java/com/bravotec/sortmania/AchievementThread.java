/*
 * Thread that gets the achievements intent from the activity's e() object and starts it with
 * request code 5001, the same code showAchievements uses when signed in.
 */
package com.bravotec.sortmania;

import android.content.Intent;

class AchievementThread extends Thread {
    final AchievementSignInCallback callback;

    AchievementThread(AchievementSignInCallback achievementSignInCallback) {
        callback = achievementSignInCallback;
    }

    @Override
    public void run() {
        Intent intent = callback.signInListener.owner.getActivity().e().getAchievementsIntent();
        callback.signInListener.owner.getActivity().startActivityForResult(intent, 5001);
    }
}
