/*
 * A mutable circle whose public centre and radius callers read and write directly.
 */
package com.bravotec.sortmania;

/**
 * A circle: centre x, y and its size (the radius).
 */
public class Body {
    public float x;
    public float y;
    public float size;

    public Body() {
    }

    public Body(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    /**
     * A copy with the size grown by the given amount (shrunk when negative).
     */
    public Body withOffset(float delta) {
        // Builds a new Body and leaves this one unchanged: size 10 with delta -3 gives 7.
        return new Body(x, y, size + delta);
    }
}
