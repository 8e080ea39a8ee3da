/*
 * When playback finishes, stops and then releases the player, freeing its resources; the player
 * cannot be used after release.
 */
package com.bravotec.sortmania;

import android.media.MediaPlayer;

class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
  final EndingScreen game;

  StopOnCompletionListener(EndingScreen game) {
    this.game = game;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    mp.stop();
    mp.release();
  }
}
