package com.bravotec.sortmania;

/**
 * An updateable timer which can be paused.
 * A timer always starts at 0 time passed.
 */
public class Timer {
    /**
     * Time delta of the last advance.
     */
    public float lastStep = 0;

    /**
     * Total amount of time accumulated since the last reset.
     */
    public float elapsed = 0;

    /**
     * True when the timer is paused and thus blocking elapsed
     * time from increments.
     */
    protected boolean paused = false;

    /**
     * Default constructor.
     */
    public Timer() {
    }

    /**
     * Reset the elapsed time counter to 0.
     */
    public void reset() {
        // Leaves lastStep and the paused flag as they are.
        elapsed = 0;
    }

    /**
     * Advance the timer by the given amount unless paused.
     *
     * @param deltaTime Amount of time since the last call.
     */
    public void advance(float deltaTime) {
        if (!paused) {
            elapsed += deltaTime;
            // While paused, lastStep keeps the last unpaused delta.
            lastStep = deltaTime;
        }
    }

    /**
     * Set the paused flag on the timer.
     *
     * @param paused The new paused state.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

}
