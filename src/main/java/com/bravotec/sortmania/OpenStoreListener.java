/*
 * Handles a dialog button by opening this app's page in the store, reaching the activity through
 * its RateDialogAction owner and that owner's own owner, which holds the games manager.
 */
package com.bravotec.sortmania;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the game's store page.
 */
class OpenStoreListener implements DialogInterface.OnClickListener {
    final RateDialogAction owner;

    OpenStoreListener(RateDialogAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button code are ignored, so whichever button this listener is set on
        // opens the store.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bravotec.sortmania"));
        try {
            owner.owner.playGamesManager.getActivity().startActivity(store);
        } catch (ActivityNotFoundException e) {
            // no app available to open the store page
        }
    }
}
