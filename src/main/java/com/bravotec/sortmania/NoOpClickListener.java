/*
 * Dialog button listener that does nothing on click; it only holds the RateDialogAction passed to
 * it.
 */
package com.bravotec.sortmania;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
  final RateDialogAction owner;

  NoOpClickListener(RateDialogAction owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {}
}
