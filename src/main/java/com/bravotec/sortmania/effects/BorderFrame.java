package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Paints solid strips of borderWidth along each enabled edge, in node-local coordinates. Where two
 * strips meet, the corner square is painted by both.
 */
public class BorderFrame extends SceneNode {
    protected int color = Color.WHITE;
    protected Paint paint3;
    protected boolean drawTop = true;
    protected boolean drawBottom = true;
    protected boolean drawLeft = true;
    protected boolean drawRight = true;
    protected float borderWidth;

    public BorderFrame() {
        this(1.0f);
    }

    public BorderFrame(float width) {
        this(width, Color.WHITE);
    }

    public BorderFrame(float width, int color) {
        this.borderWidth = width;
        this.color = color;
        initPaint3();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * paint3 takes the colour once, when it is built, so it has to be rebuilt for a new colour to
     * show.
     */
    protected void initPaint3() {
        paint3 = new Paint();
        paint3.setColor(color);
        paint3.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);

        // Each strip spans the full side, so the top and left strips both cover the top-left
        // corner.
        if (drawTop) {
            canvas.drawRect(new RectF(0, 0, getWidth(), getBorderWidth()), paint3);
        }
        if (drawBottom) {
            canvas.drawRect(new RectF(0, getHeight()-getBorderWidth(), getWidth(), getHeight()), paint3);
        }
        if (drawLeft) {
            canvas.drawRect(new RectF(0, 0, getBorderWidth(), getHeight()), paint3);
        }
        if (drawRight) {
            canvas.drawRect(new RectF(getWidth()-getBorderWidth(), 0, getWidth(), getHeight()), paint3);
        }
    }
}
