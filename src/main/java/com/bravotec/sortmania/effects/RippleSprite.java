/*
 * Shows a pulsing set of three expanding rings centred in the node. The FadeSprite lifecycle gates
 * it: while RUNNING, onUpdate turns the running time into a repeating progress value, and
 * drawBackground draws the rings from that value, drawing nothing while it is zero.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class RippleSprite extends FadeSprite {
    protected Paint ringPaint;
    protected float progress = 0;
    protected float ringPeriod = 3;
    protected float ringWidth = 3;
    protected int color = Color.WHITE;

    protected static float rippleSpeed = 2;

    public RippleSprite() {
        initRingPaint();
        setClipChildren(false);
    }

    public RippleSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
        initRingPaint();
        setClipChildren(false);
    }

    /**
     * Builds a ripple scaled about the parent's centre, in the same coordinates as the parent's
     * position, and does not attach it anywhere. A parent at (100, 0) with width 200 and scale 0.5
     * gives x 150 and width 100.
     */
    public static RippleSprite createRipple(SceneNode parent, int color, float rippleSpeed, float scale) {
        RippleSprite ripple = new RippleSprite(
                parent.getX() + parent.getWidth() / 2 * (1 - scale),
                parent.getY() + parent.getHeight() / 2 * (1 - scale),
                parent.getWidth() * scale, parent.getHeight() * scale);
        ripple.setColor(color);
        ripple.setScaleSpeed(rippleSpeed);
        return ripple;
    }

    @Override
    public void onUpdate(float tpf) {
        if (state == FadeState.RUNNING) {
            // One cycle is ringPeriod of growth followed by ringWidth of rest at progress 0. With
            // 3 and 3, a running time of 7.5 gives 7.5 % 6 = 1.5 and progress 0.5. Outside RUNNING
            // the last value is kept.
            float jointPeriod = ringWidth + ringPeriod;

            float scaledT = getRunningTime() % (jointPeriod);

            if (scaledT < ringPeriod) {
                progress = scaledT / ringPeriod;
            } else {
                progress = 0;
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        initRingPaint();
    }

    /**
     * The speed is stored as the fade-in length, so it sets how long the sprite waits before the
     * rings start.
     */
    public void setScaleSpeed(float scaleSpeed) {
        this.fadeInDuration = scaleSpeed;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (progress > 0) {
            int numCircles = 3;
            float sep = 0.12f;

            float scaleT = 0.5f;
            float centreX = getWidth() / 2;
            float centreY = getHeight() / 2;

            for (int i=0; i < numCircles; ++i) {
                // Rings start 0.12 apart in progress and each one shows for 0.7. A ring's radius
                // reaches half the width when its own progress hits 0.5 and then holds. At
                // progress 0.3 the radii are 0.3, 0.18 and 0.06 of the width.
                float offset = i * sep;

                if (progress > offset &&
                        progress < offset + 0.7f) {
                    float shiftedProgress = progress - offset;
                    float factor = (float) Math.min(1, (shiftedProgress / scaleT));

                    float r = getWidth() / 2 * factor;

                    RectF rect = new RectF(centreX - r, centreY - r,
                            centreX + r, centreY + r);
                    if (progress > 0.8) {
                        ringPaint.setAlpha(0x5c);
                    } else {
                        if (progress > 0.9) {
                            ringPaint.setAlpha(0x40 - (int) ((progress - 0.9) * 64));
                        } else {
                            ringPaint.setAlpha((int) (0x80));
                        }
                    }
                    // Stroke style is set on every draw, because initRingPaint builds the paint as
                    // FILL.
                    ringPaint.setStyle(Paint.Style.STROKE);
                    ringPaint.setStrokeWidth(8);

                    canvas.drawOval(rect, ringPaint);
                }
            }
        }
    }

    public void initRingPaint() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(color);
    }
}
