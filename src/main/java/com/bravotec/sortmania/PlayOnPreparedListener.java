/*
 * Starts the MediaPlayer given at construction once the player reports it is prepared, so playback
 * never begins before preparation completes.
 */
package com.bravotec.sortmania;

import android.media.MediaPlayer;

class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener {
  final EndingScreen game;

  PlayOnPreparedListener(EndingScreen game, MediaPlayer mp) {
    this.game = game;
    this.mp = mp;
  }

  final private MediaPlayer mp;
  @Override public void onPrepared(MediaPlayer mediaPlayer) {
    mp.start();
  }
}
