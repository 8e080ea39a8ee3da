package com.bravotec.sortmania;

import android.graphics.Bitmap;

/**
 * Colour index, ball count, bitmap and physics parameters for one group of balls. Nullable boxed
 * fields mean the value is not set.
 */
public class BallSpec {

    public int colorIndex = 0, count = 0;

    public Bitmap bitmap = null;

    public Integer tint = null;

    public Float friction = null;

    /**
     * Starts at 0. The main constructor never sets minFrictionScale, so callers use
     * withMinFrictionScale to give a group a friction floor.
     */
    public Float minFrictionScale = 0f;

    public Float pushFactor = 1f;

    public Float minRadius = null;

    public Float maxRadius = null;

    public BallSpec(int colorIndex, int count, Bitmap bitmap, Integer tint, Float friction, Float pushFactor, Float minRadius, Float maxRadius) {
        this.colorIndex = colorIndex;
        this.count = count;
        // The tint is baked into the bitmap once, here. The raw tint value is kept as well.
        this.bitmap = tint != null ? GraphicsUtil.applyTint(bitmap, tint) : bitmap;
        this.tint = tint;
        this.friction = friction;

        this.pushFactor = pushFactor;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
    }

    /**
     * Shallow copy: the copy shares the same Bitmap object.
     */
    public BallSpec(BallSpec s) {
        colorIndex = s.colorIndex;
        count = s.count;
        bitmap = s.bitmap;
        tint = s.tint;
        friction = s.friction;
        minFrictionScale = s.minFrictionScale;
        pushFactor = s.pushFactor;
        minRadius = s.minRadius;
        maxRadius = s.maxRadius;
    }

    /**
     * Returns a changed copy and leaves this spec untouched.
     */
    public BallSpec withMinFrictionScale(Float minFrictionScale) {
        BallSpec bs = new BallSpec(this);
        bs.minFrictionScale = minFrictionScale;
        return bs;
    }
}
