package com.bravotec.sortmania.effects;

public enum FadeState {
    FADE_IN, // Waiting for fade-in to end
    RUNNING, // Waiting for req to end or incoming gate to close
    FADE_OUT, // Waiting for fadeout to end
    /**
     * Terminal state: FadeSprite leaves it only through reset().
     */
    INACTIVE,
}
