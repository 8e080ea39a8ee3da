/*
 * A text label that runs onTrigger when a touch is released on it; subclasses supply the action.
 */
package com.bravotec.sortmania.effects;

import android.view.MotionEvent;

public abstract class TapTriggerSprite extends TextLabel {
    public TapTriggerSprite(float x, float y, float width, float height, String label) {
        super(x, y, width, height, label);
    }

    public TapTriggerSprite(String label) {
        super(label);
    }

    public abstract void onTrigger();

    @Override
    public boolean onClickEvent(TouchEvent event) {
        // Only the release is reported as handled; other actions return false.
        if (event.action == MotionEvent.ACTION_UP) {
            onTrigger();
            return true;
        }

        return false;
    }
}
