/*
 * Fills an oval centred in the node whose size is scale times the node's size, so scale can grow
 * or shrink the shape without moving or resizing the node.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class ScalableOval extends SceneNode {
    protected Paint ovalPaint;
    protected int color = Color.WHITE;
    protected float scale = 1;
    
    public ScalableOval() {
        initOvalPaint();
    }

    public ScalableOval(float x, float y, float width, float height) {
        this(x, y, width, height, 1);
    }

    public ScalableOval(float x, float y, float width, float height, float scale) {
        super(x, y, width, height);
        this.scale = scale;
        initOvalPaint();
    }

    public void initOvalPaint() {
        ovalPaint = new Paint();
        ovalPaint.setStyle(Paint.Style.FILL);
        ovalPaint.setColor(color);
    }

    /**
     * ovalPaint copies the colour when it is built, so it is rebuilt here.
     */
    public void setColor(int color) {
        this.color = color;
        initOvalPaint();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // Each side is inset by (1 - scale) / 2 of the size: a 100x40 node at scale 0.5 gives (25,
        // 10, 75, 30), and a scale above 1 draws past the node's bounds.
        canvas.drawOval(new RectF(
                getWidth() * (1-scale) / 2,
                getHeight() * (1-scale) / 2,
                getWidth() * (1+scale) / 2,
                getHeight() * (1+scale) / 2), ovalPaint);
    }
}
