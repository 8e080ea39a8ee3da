/*
 * Reloads marble images for the saved colour mode and rebuilds the game boards on an AsyncTask
 * worker thread. The work holds PlayGamesManager.lock, the same monitor loadGames and startGame
 * use, so boards are not swapped while a game is being started. The result reaches onLoaded on the
 * UI thread through onPostExecute.
 */
package com.bravotec.sortmania;

import android.os.AsyncTask;
import android.util.Log;

class LoadTask extends AsyncTask<Integer, Integer, Integer> {
    final PlayGamesManager owner;

    LoadTask(PlayGamesManager playGamesManager) {
        owner = playGamesManager;
    }

    protected Integer loadData(Integer... levels) {

        // Images and boards are replaced together inside one hold of the lock; loadGames takes the
        // same lock again, which Java's reentrant monitors allow.
        synchronized (PlayGamesManager.lock) {
            // make sure we load appropriate images...
            if (owner.getSaveData().colorMode == 0) {
                GameAssets.loadMarbleImages(ColorMode.REGULAR);
                Log.d(PlayGamesManager.TAG, ">>>>>>>> loading REGULAR");
            } else {
                GameAssets.loadMarbleImages(ColorMode.RED_GREEN_COLORBLIND);
                Log.d(PlayGamesManager.TAG, ">>>>>>>> loading RED_GREEN_COLORBLIND");
            }

            owner.loadGames();
        }
        // Always 1; the value only reaches onLoaded.
        return 1;
    }

    @Override
    protected Integer doInBackground(Integer... levels) {
        return loadData(levels);
    }

    /**
     * Nothing in loadData calls publishProgress, and this hook and onLoaded have empty bodies
     * here, so progress and result are dropped unless a subclass overrides them.
     */
    protected void onLoadProgress(Integer... progress) {
    }

    protected void onLoaded(Integer result) {
    }

    @Override
    protected void onPostExecute(Integer result) {
        onLoaded(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        onLoadProgress(progress);
    }
}
