/*
 * Draws a solid border of borderWidth along any of the four edges of the node, over whatever
 * background the base node paints. Each edge is a filled rectangle inside the node's bounds, so
 * the corners are painted twice and a wide border covers part of the content area.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class BorderFrame extends SceneNode {
    protected int color = Color.WHITE;
    protected Paint borderPaint;
    /**
     * The edge switches are protected and have no setters, so only subclasses or code in this
     * package can turn edges off.
     */
    protected boolean drawTop = true;
    protected boolean drawBottom = true;
    protected boolean drawLeft = true;
    protected boolean drawRight = true;
    protected float borderWidth;

    /**
     * Defaults to a white border one unit wide.
     */
    public BorderFrame() {
        this(1.0f);
    }

    public BorderFrame(float width) {
        this(width, Color.WHITE);
    }

    public BorderFrame(float width, int color) {
        this.borderWidth = width;
        this.color = color;
        initBorderPaint();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * borderPaint takes the colour once, when it is built, so it has to be rebuilt for a new colour to
     * show.
     */
    protected void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // The background is drawn first so that the edges land on top of it.
        super.drawBackground(canvas);

        if (drawTop) {
            canvas.drawRect(new RectF(0, 0, getWidth(), getBorderWidth()), borderPaint);
        }
        if (drawBottom) {
            // The bottom strip starts borderWidth above the bottom edge; with height 100 and
            // border width 5 it spans y 95 to 100.
            canvas.drawRect(new RectF(0, getHeight()-getBorderWidth(), getWidth(), getHeight()), borderPaint);
        }
        if (drawLeft) {
            canvas.drawRect(new RectF(0, 0, getBorderWidth(), getHeight()), borderPaint);
        }
        if (drawRight) {
            canvas.drawRect(new RectF(getWidth()-getBorderWidth(), 0, getWidth(), getHeight()), borderPaint);
        }
    }
}
