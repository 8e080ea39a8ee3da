/*
 * Base for one tier: subclasses give its key, family type and tier number, judge from a GameBoard
 * whether it is reached, and word all its texts from that same board.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

/**
 * A ranked tier of a level: its type groups the tiers of one family, and goalId is its tier number
 * within it.
 */
public abstract class Extra {

    /**
     * Protected and not final, so subclasses may replace the image the constructor stored.
     */
    protected Bitmap bitmap;

    public Extra(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public abstract String getKey();

    public abstract String getType();

    public abstract int getGoalId();

    public abstract boolean isAchieved(GameBoard board);

    public abstract String getTitle(GameBoard board);

    public abstract String getLabel(GameBoard board);

    public abstract String getSuccessMessage(GameBoard board);

    public abstract String getDescription(GameBoard board);
}
