package com.bravotec.sortmania;

import android.content.DialogInterface;

/**
 * Dialog cancel listener for ColorSortActivity that does nothing on cancel.
 */
class ActivityCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Cancelling the dialog triggers no action on this activity.
     */
    final ColorSortActivity activity;

    /**
     * Default constructor.
     */
    ActivityCancelListener(ColorSortActivity a) {
        activity = a;
    }

    @Override
    public void onCancel(DialogInterface c) {
    }
}
