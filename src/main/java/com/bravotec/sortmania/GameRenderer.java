/*
 * Puts a GameView on an Android SurfaceView. The constructor creates a GameSurfaceView, registers
 * itself as that view's holder callback, and only then calls init. Drawing targets come from
 * createModel, which wraps the view's SurfaceHolder in a SurfaceHolderCanvas. Surface creation and
 * destruction are forwarded to onSurfaceAvailable and onSurfaceDestroyed, while size changes are
 * only logged.
 */
package com.bravotec.sortmania;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.bravotec.sortmania.render.CanvasSurface;
import com.bravotec.sortmania.render.SurfaceHolderCanvas;

public class GameRenderer extends GameView implements SurfaceHolder.Callback {
    private static final String TAG = GameRenderer.class.getSimpleName();

    private SurfaceView surfaceView;

    public GameRenderer(ColorSortActivity activity, SharedPreferences sharedPreferences) {
        surfaceView = new GameSurfaceView(this, activity);


        surfaceView.getHolder().addCallback(this);
        init(activity, sharedPreferences);
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public CanvasSurface createModel() {
        return new SurfaceHolderCanvas(surfaceView.getHolder());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surface changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onSurfaceAvailable();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        onSurfaceDestroyed();
    }

}
