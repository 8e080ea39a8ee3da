package com.bravotec.sortmania;

import android.graphics.Bitmap;

/**
 * Position, bitmap and drawing parameters for one ball. Nullable boxed fields mean the value is
 * not set.
 */
public class BallSpec {

    public int x = 0, y = 0;

    public Bitmap bitmap = null;

    public Integer tint = null;

    public Float offset = null;

    /**
     * Starts fully transparent. The main constructor never sets alpha, so callers use withAlpha to
     * make a spec visible.
     */
    public Float alpha = 0f;

    public Float scale = 1f;

    public Float rotation = null;

    public Float depth = null;

    public BallSpec(int x, int y, Bitmap bitmap, Integer tint, Float offset, Float scale, Float rotation, Float depth) {
        this.x = x;
        this.y = y;
        // The tint is baked into the bitmap once, here. The raw tint value is kept as well.
        this.bitmap = tint != null ? GraphicsUtil.applyTint(bitmap, tint) : bitmap;
        this.tint = tint;
        this.offset = offset;

        this.scale = scale;
        this.rotation = rotation;
        this.depth = depth;
    }

    /**
     * Shallow copy: the copy shares the same Bitmap object.
     */
    public BallSpec(BallSpec s) {
        x = s.x;
        y = s.y;
        bitmap = s.bitmap;
        tint = s.tint;
        offset = s.offset;
        alpha = s.alpha;
        scale = s.scale;
        rotation = s.rotation;
        depth = s.depth;
    }

    /**
     * Returns a changed copy and leaves this spec untouched.
     */
    public BallSpec withAlpha(Float alpha) {
        BallSpec bs = new BallSpec(this);
        bs.alpha = alpha;
        return bs;
    }
}
