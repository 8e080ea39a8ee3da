/*
 * Drives a Robolectric instance of the game for tests. The constructor builds and resumes the
 * activity, finds the surface and its renderer, and keeps a canvas that frames() draws into; tests
 * may swap that canvas for a recording one. tap() maps logical coordinates to screen pixels before
 * sending touches, enter() chains menu and level-select taps, and top() finds scenes among the
 * manager's children.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game as ColorSortActivity joins it: frames through GameView.updateScene and draw,
 * taps through the surface's onTouchEvent, the back key through the activity's onKeyDown.
 */
public class Driver {
    public final ActivityController<ColorSortActivity> controller;
    public final ColorSortActivity activity;
    public final GameSurfaceView surface;
    public final GameRenderer view;
    public final PlayGamesManager game;
    public Canvas canvas;

    public Driver() {
        controller = Robolectric.buildActivity(ColorSortActivity.class).setup();
        activity = controller.get();
        surface = (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        view = surface.renderer;
        game = view.getRenderer();
        // Math.max(1, ...) covers a surface not yet laid out, since Bitmap.createBitmap rejects a
        // zero width or height.
        canvas = new Canvas(Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()), Bitmap.Config.ARGB_8888));
        frames(0.2f);
    }

    public void frames(float seconds) {
        // Fixed 1/30 s steps: frames(0.01f) runs exactly one, and 0.2 s about six, float rounding
        // deciding the last.
        for (float t = 0; t < seconds; t += 1 / 30f) {
            view.updateScene(1 / 30f);
            view.draw(canvas);
        }
    }

    /** A press and release at (x, y) in the game's 800-unit logical coordinates, then a few frames. */
    public void tap(float x, float y) {
        RectF b = new RectF();
        game.computeBounds(b);
        // Screen pixels per logical unit; bounds from 100 to 900 give s = 1, so tap(400, y) lands
        // at pixel x 500.
        float s = (b.right - b.left) / 800f;
        // Down and up at one point with no frame between, so the game sees a tap and not a drag.
        touch(MotionEvent.ACTION_DOWN, b.left + x * s, b.top + y * s);
        touch(MotionEvent.ACTION_UP, b.left + x * s, b.top + y * s);
        frames(0.2f);
    }

    public void touch(int action, float px, float py) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, px, py, 0);
        surface.onTouchEvent(e);
        e.recycle();
    }

    /** From the main menu: clock (TIME) or count (STROKES), then a level cell of the first page; the round is running. */
    public GameBoard enter(GameMode mode, int level) {
        frames(3);
        tap(mode == GameMode.TIME ? 280 : 520, 640);
        frames(2);
        RectF cell = new RectF();
        // Cell bounds are already in screen pixels, so these touches skip the scaling that tap()
        // does.
        top(LevelSelectScene.class).cells[level].computeBounds(cell);
        touch(MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY());
        touch(MotionEvent.ACTION_UP, cell.centerX(), cell.centerY());
        frames(2);
        return top(GameBoard.class);
    }

    /** Packs each colour's balls (three colours at most) in rows of three, far from the other colours. */
    public void sort(GameBoard board) {
        int[] n = new int[3];
        for (Ball ball : board.containers) {
            int c = ball.colorIndex;
            // Colour c's fourth ball (n = 3) goes to x = 120 + c%2*420 and y = 250 + c/2*650 +
            // 100, so colour 1 gives (540, 350); a colour index of 3 or more would overflow n.
            ball.x = 120 + c % 2 * 420 + n[c] % 3 * 100;
            ball.y = 250 + c / 2 * 650 + n[c]++ / 3 * 100;
            // Velocities are zeroed so the groups stay where they were put.
            ball.velocityX = ball.velocityY = 0;
        }
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(0.2f);
    }

    /** The topmost child scene of the given class, or null. */
    public <T> T top(Class<T> type) {
        T found = null;
        // Keeps the last match, treating later children as drawn on top.
        for (Object child : game.getChildrenCopy())
            if (type.isInstance(child)) found = type.cast(child);
        return found;
    }
}
