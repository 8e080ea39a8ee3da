/*
 * Adapts an Android View to a game loop. init builds a GameLoopThread around the CanvasSurface
 * from createModel, plus a PlayGamesManager, and the remaining methods forward frames, touches and
 * size changes to that manager. init must run before the other methods, because manager and thread
 * are null until then. The surface callbacks start and stop the thread. resizeIfNeeded runs before
 * each draw and touch, so the manager always has the view's current size.
 */
package com.bravotec.sortmania;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bravotec.sortmania.effects.TouchEvent;
import com.bravotec.sortmania.render.CanvasSurface;

/**
 * Subclasses supply the View and the CanvasSurface model.
 */
public abstract class GameView {

    private static final String tag = GameView.class.getSimpleName();
    private GameLoopThread thread;
    private PlayGamesManager manager;

    /**
     * -1 never matches a real view size, so the first resizeIfNeeded always reports the size to
     * the manager.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;

    /** stat displays */
    private double fps = 0.0;
    private double ups = 0.0;
    private double updateNanos = 0.0;
    private double drawNanos = 0.0;
    private double waitNanos = 0.0;

    public abstract View getView();

    /**
     * Only stores the figures; they appear on the next drawStats.
     */
    public void setStats(double fps, double ups, double updateNanos, double drawNanos, double waitNanos) {
        this.fps = fps;
        this.ups = ups;
        this.updateNanos = updateNanos;
        this.drawNanos = drawNanos;
        this.waitNanos = waitNanos;
    }

    public void updateScene(float dt) {
        manager.update(dt);
    }

    /**
     * The resize check runs first so the manager never draws at a size it wasn't told about. Stats
     * are drawn only while the manager's showStats is set.
     */
    public void draw(Canvas g) {
        resizeIfNeeded();
        manager.draw(g);
        if (manager.showStats)
            drawStats(g);
    }

    public void init(ColorSortActivity colorSortActivity, SharedPreferences options) {
        // The thread is built first, so the subclass's createModel runs while manager is still
        // null.
        thread = createThread();
        manager = new PlayGamesManager(colorSortActivity, options);
        setup();
    }

    /**
     * Only resuming has an effect, which is to deselect the current game. Pausing does nothing
     * here.
     */
    public void setPaused(boolean paused) {
        if (!paused) {
            manager.deselectGame();
        }
    }

    private float touchX = 0;
    private float touchY = 0;

    public boolean onTouch(MotionEvent event) {
        resizeIfNeeded();

        // Keeps the primary pointer's position from the latest event. The per-pointer values below
        // are what reach the manager.
        touchX = event.getX();
        touchY = event.getY();
        int count = MotionEventCompat.getPointerCount(event);
        int action = event.getAction();
        int type = MotionEventCompat.getActionMasked(event);
        // Index of the pointer that went up or down. For example, a second finger landing gives
        // ACTION_POINTER_DOWN with index 1, so only pointer 1 is dispatched, while ACTION_MOVE
        // dispatches both pointers.
        int anchor = MotionEventCompat.getActionIndex(event);
        for (int i=0; i < count; i++) {
            // up/down events only concern the pointer that changed; other events go to every pointer
            if ((type == MotionEvent.ACTION_UP || type == MotionEvent.ACTION_POINTER_UP ||
                    type == MotionEvent.ACTION_DOWN || type == MotionEvent.ACTION_POINTER_DOWN)
                    && anchor != i)
                continue;

            int touch = MotionEventCompat.getPointerId(event, i);
            float x = MotionEventCompat.getX(event, i);
            float y = MotionEventCompat.getY(event, i);

            TouchEvent te = new TouchEvent(touch, x, y, type);

            manager.dispatchTouch(te);
        }
        // Always reports the event as handled, whatever the manager did with it.
        return true;
    }

    public abstract CanvasSurface createModel();


    public void drawStats(Canvas canvas) {
        Paint pp = new Paint();
        pp.setStyle(Paint.Style.FILL);
        pp.setARGB(255, 255, 50, 0);
        pp.setTextSize(40);
        // Converts nanosecond figures to whole milliseconds, rounded: 16,600,000 ns becomes 17.
        int updateMs = (int) Math.round(updateNanos / 1.0e6);
        int drawMs = (int) Math.round(drawNanos / 1.0e6);
        int waitMs = (int) Math.round(waitNanos / 1.0e6);
        // The int casts truncate, so 59.9 fps shows as 59.
        canvas.drawText("fps: "+(int) fps + " ups: "+(int) ups + " U" + updateMs+" D"+drawMs+" W"+waitMs, 10, 185,pp);
    }

    public void setup() {
        getView().setFocusable(true);
        resizeIfNeeded();
    }

    public GameLoopThread createThread() {
        return new GameLoopThread(createModel(), this);
    }

    public void onSurfaceAvailable() {
        Log.d(tag, "onSurfaceTextureAvailable");
        // A Java Thread can be started only once, so a thread that has finished is replaced by a
        // fresh one from createThread before starting.
        if (thread.getState() == Thread.State.TERMINATED) {
            thread = createThread();

            thread.setRunning(true);
            thread.start();
        } else {
            thread.setRunning(true);
            thread.start();
        }
    }

    public void onSurfaceDestroyed() {
        Log.d(tag, "surface destroyed");
        boolean retry = true;
        // Clearing the running flag first lets the loop end so join can return. An interrupt
        // during join just retries until the thread has finished.
        thread.setRunning(false);
        while (retry) {
            try {
                thread.join();
                retry = false;
                Log.d(tag, "MainThread destroyed!");
            } catch (InterruptedException e) {
            }
        }
    }

    public PlayGamesManager getRenderer() {
        return manager;
    }

    public void resizeIfNeeded() {
        View view = getView();
        // Compares against the last size sent, so the manager is resized only when the width or
        // height actually changes.
        if (view.getWidth() != lastWidth || view.getHeight() != lastHeight) {
            manager.resize(view.getWidth(), view.getHeight());
            lastWidth = view.getWidth();
            lastHeight = view.getHeight();
        }
    }

}
