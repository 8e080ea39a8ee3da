/*
 * Draws a bitmap stretched to the node's size, optionally turned about the node's centre. The
 * whole bitmap is the source region, and drawBackground uses a plain draw when rotation is zero
 * and a save, translate, rotate, restore sequence otherwise.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapSprite extends SceneNode {
    private static final String TAG = BitmapSprite.class.getSimpleName();
    protected float rotation = 0f;

    protected Bitmap bitmap;
    protected Paint bitmapPaint = new Paint();
    /**
     * Source region covering the whole bitmap passed at construction; setBitmap replaces only the
     * bitmap and leaves this region as it was.
     */
    protected Rect sourceRect;

    public BitmapSprite(float x, float y, float width, float height, Bitmap bitmap) {
        super(x, y, width, height);
        this.bitmap = bitmap;
        this.sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public BitmapSprite(float width, float height, Bitmap bitmap) {
        super(0, 0, width, height);
        this.bitmap = bitmap;
        this.sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Sizes the node to the bitmap's pixel dimensions and places it at (0, 0).
     */
    public BitmapSprite(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight(), bitmap);
    }

    public float getRotation() {
        return rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Handed to Canvas.rotate, so the angle is in degrees.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (rotation == 0) {
            RectF targetRect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, sourceRect, targetRect, bitmapPaint);
        } else {
            // The origin moves to the node centre so the rotation pivots there; for a 100x60 node
            // the target becomes (-50, -30, 50, 30). restore undoes the transform so later drawing
            // is not rotated.
            canvas.save();
            float w = getWidth() / 2;
            float h = getHeight() / 2;
            canvas.translate(w, h);
            canvas.rotate(rotation);
            RectF targetRect = new RectF(-w, -h, w, h);
            canvas.drawBitmap(bitmap, sourceRect, targetRect, bitmapPaint);
            canvas.restore();
        }
    }
}
