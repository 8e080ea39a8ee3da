package com.bravotec.sortmania;

/**
 * Phases during feeding animation.
 */
enum FeedingPhase {
    /**
     * Idle until randomly woken.
     */
    SLEEPING,
    /**
     * Playing the wake-up animation.
     */
    AWAKENING,
    /**
     * Steering toward a chosen target ball.
     */
    TARGETING,
    /**
     * Consuming a caught target ball.
     */
    EATING,
    /**
     * Playing the wake-up animation in reverse before sleeping.
     */
    FALLING_ASLEEP
}
