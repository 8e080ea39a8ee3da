package com.bravotec.sortmania;

/**
 * Per-feeder state kept by a FeedingBehavior.
 */
class FeedingState {
    public FeedingPhase phase;
    public float phaseTime;
    public Ball target;
    public Ball ball;
    public int eatCount;
    public float[] sizeThresholds;
    public float startSize;
    public float eatenSize;
    final FeedingBehavior owner;

    /**
     * Create the state for one feeder.
     *
     * @param b      The behaviour that set this up.
     * @param feeder The ball acting as feeder.
     */
    public FeedingState(FeedingBehavior b, Ball feeder) {
        owner = b;
        phase = FeedingPhase.SLEEPING;
        phaseTime = 0;
        target = null;
        eatCount = 0;
        ball = feeder;

        // populate the size set
        sizeThresholds = new float[b.growthFactors.length];
        for (int k = 0; k < sizeThresholds.length; k++) {
            sizeThresholds[k] = feeder.size * b.growthFactors[k];
        }

        // size before any eating
        startSize = feeder.size;
    }

    /**
     * Return the current size threshold for this feeder.
     */
    public float currentThreshold() {
        // After as many meals as there are factors, growth stays at the largest threshold.
        if (eatCount >= sizeThresholds.length) {
            return sizeThresholds[sizeThresholds.length - 1];
        } else {
            // Only reached after setPhase(EATING), which has already raised eatCount to at least
            // 1.
            return sizeThresholds[eatCount - 1];
        }
    }

    /**
     * Update Phase setting in the state.
     */
    public void setPhase(FeedingPhase p) {
        phase = p;
        phaseTime = 0;
        if (p == FeedingPhase.EATING) {
            // Captured before eatCount is raised, so growth lerps from the size at the moment of
            // eating.
            startSize = ball.size;
            ++eatCount;
        }
    }
}
