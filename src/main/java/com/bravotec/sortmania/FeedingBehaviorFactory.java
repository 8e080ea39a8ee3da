package com.bravotec.sortmania;

import android.graphics.Bitmap;

/**
 * Holds the settings and frames so that each board gets its own FeedingBehavior.
 */
public class FeedingBehaviorFactory extends HandlerFactory {
    /**
     * Colour of the balls that act as feeders.
     */
    public int colorId;
    public int[] matchColors;
    public float sleepChance = 0.2f;
    public float wakeChance = 0.05f;
    public Bitmap defaultFrame = null;
    public Bitmap[] awakeFrames = null;
    public Bitmap[] targetFrames = null;
    public Bitmap[] eatFrames = null;

    /**
     * Create a factory for feeding behaviors.
     *
     * @param colourId      The colour of balls that act as feeders.
     * @param matchColor    The colors of balls that we eat.
     * @param wakeChance    Chance of waking up while sleeping.
     * @param sleepChance   Chance of falling asleep while targeting.
     */
    public FeedingBehaviorFactory(int colourId, int[] matchColor,
                                  float wakeChance, float sleepChance) {
        this.colorId = colourId;
        // The array is stored by reference, and every created behavior shares this same array.
        this.matchColors = matchColor;
        this.sleepChance = sleepChance;
        this.wakeChance = wakeChance;
    }

    /**
     * Create a new FeedingBehavior for the given board.
     *
     * @param b The board we are associated with.
     * @return The new handler.
     */
    @Override
    public EventHandler createHandler(GameBoard b) {
        // Each call scans the board as it is now, so feeders and candidates reflect the balls
        // present at creation time.
        FeedingBehavior feeder = new FeedingBehavior(b, colorId, matchColors,
                wakeChance, sleepChance);

        // copy over customised animation data
        feeder.defaultFrame = defaultFrame;
        feeder.awakeFrames = awakeFrames;
        feeder.targetFrames = targetFrames;
        feeder.eatFrames = eatFrames;

        // return the new handler
        return feeder;
    }
}
