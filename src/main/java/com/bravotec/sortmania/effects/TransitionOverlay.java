/*
 * Covers the scene during a zoom transition and closes it on the back key or a touch release.
 * finish removes the overlay and the card, re-enables the saved nodes and calls the listener's
 * render.
 */
package com.bravotec.sortmania.effects;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bravotec.sortmania.render.Renderer;

import java.util.ArrayList;

class TransitionOverlay extends SceneNode {
    private final SceneNode toScene;
    private final SceneNode fromScene;
    private final ArrayList hiddenSprites;
    private final Renderer finishListener;

    TransitionOverlay(SceneNode fromScene, SceneNode toScene, ArrayList hiddenSprites, Renderer finishListener) {
        this.fromScene = fromScene;
        this.toScene = toScene;
        this.hiddenSprites = hiddenSprites;
        this.finishListener = finishListener;
    }

    public void finish() {
        fromScene.removeChild(this);
        fromScene.removeChild(toScene);
        for (Object obj : hiddenSprites) {
            ((SceneNode)obj).setInputEnabled(true);
        }
        if (finishListener != null) {
            finishListener.render();
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean onClickEvent(TouchEvent event) {
        if (event.action == MotionEvent.ACTION_UP) {
            finish();
        }
        // Every touch is reported as handled, though only a release finishes the transition.
        return true;
    }
}
