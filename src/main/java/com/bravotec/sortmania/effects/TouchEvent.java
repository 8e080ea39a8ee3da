/*
 * Mutable record of one pointer's id, position and action; copy() returns a separate object, so
 * later edits to either one do not reach the other.
 */
package com.bravotec.sortmania.effects;

/**
 * One pointer of a touch: its id, position and MotionEvent action.
 */
public class TouchEvent {
    public int pointerId;
    public float x;
    public float y;
    public int action;

    public TouchEvent(int pointerId, float x, float y, int action) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public TouchEvent copy() {
        return new TouchEvent(pointerId, x, y, action);
    }
}
