/*
 * SurfaceView that paints nothing itself and forwards input to its GameRenderer: touches go to
 * onTouch, and each window focus change passes the focus flag unchanged to setPaused.
 */
package com.bravotec.sortmania;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceView;

class GameSurfaceView extends SurfaceView {
    final GameRenderer renderer;

    GameSurfaceView(GameRenderer renderer, Context context) {
        super(context);
        this.renderer = renderer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDraw(Canvas c) {
        // nothing to draw
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return renderer.onTouch(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        renderer.setPaused(hasFocus);
    }
}
