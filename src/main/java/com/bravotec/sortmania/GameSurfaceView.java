package com.bravotec.sortmania;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * SurfaceView that forwards touch and focus changes to its GameRenderer.
 */
class GameSurfaceView extends SurfaceView {
    final GameRenderer view;

    GameSurfaceView(GameRenderer p, Context context) {
        super(context);
        this.view = p;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Frames are drawn through the SurfaceHolder, so this stays empty.
     */
    @Override
    protected void onDraw(Canvas c) {
        // nothing to draw
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value tells Android whether the touch was consumed.
        return view.onTouch(event);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        view.setPaused(b);
    }
}
