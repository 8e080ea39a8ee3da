/*
 * Drives a FadeSprite's drop-in motion: during fade-in it slides down from 1500 units above to y 0
 * with a decaying bounce, and in every other state it pins the sprite at the origin.
 */
package com.bravotec.sortmania.effects;

public class FadeCurves {
    public static void applyFadeCurve(FadeSprite fap) {

        if (fap.state == FadeState.FADE_IN) {
            float t = fap.fadeInTimer.elapsed/fap.fadeInDuration;
            float transitionT = 0.3f;
            // Linear for the first 30% (t 0.15 gives y -750), then a bounce whose dip shrinks to
            // zero by t 1; t about 0.42 gives y -125.
            double progress =
                    t < transitionT ?
                            (t / transitionT) :
                    1.0 - 0.1 * ((1 - (t-transitionT)/(1-transitionT)) * Math.abs(Math.sin(3*Math.PI*((t-transitionT)/(1-transitionT)))));

            fap.setPosition(0, (float)(-1500 + progress * 1500));
        } else {
            fap.setPosition(0, 0);
        }
    }

}
