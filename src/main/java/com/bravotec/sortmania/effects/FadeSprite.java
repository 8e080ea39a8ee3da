/*
 * Runs a four-stage lifecycle, FADE_IN, RUNNING, FADE_OUT and INACTIVE, driven once per frame by
 * update. Each update first applies any transitions that are due, in order, calling the matching
 * hook, then advances only the timer of the stage it ended in and refreshes that stage's progress.
 * Leaving RUNNING needs requestEnd or endAfter. Fade-out ends on its own timer or, when a gate
 * sprite is set, once that sprite has faded in. On reaching INACTIVE the sprite removes itself
 * from its parent, and the listener, if set, is called once.
 */
package com.bravotec.sortmania.effects;

import com.bravotec.sortmania.Timer;
import com.bravotec.sortmania.render.Mapper;

public class FadeSprite extends SceneNode {
    private static final String TAG = FadeSprite.class.getSimpleName();

    protected float fadeInDuration = 1;
    protected float fadeOutDuration = 1;
    protected float fadeInProgress = 0;
    protected float fadeOutProgress = 0;
    protected FadeSprite gateSprite = null;
    protected boolean endRequested = false;
    public FadeState state = FadeState.FADE_IN;
    protected Timer fadeInTimer = new Timer();
    public Timer runningTimer = new Timer();
    public Timer fadeOutTimer = new Timer();
    protected Mapper listener = null;

    public FadeSprite() {
        this.state = FadeState.FADE_IN;
    }

    public FadeSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
        this.state = FadeState.FADE_IN;
    }

    /**
     * The comparison is strict: with duration 1, an elapsed time of exactly 1 is not yet faded in,
     * and a zero duration still needs one advance.
     */
    public synchronized boolean isFadedIn() {
        return fadeInTimer.elapsed > fadeInDuration;
    }

    public void requestEnd() {
        endRequested = true;
        setInputEnabled(false);
    }

    public float getRunningTime() {
        return runningTimer.elapsed;
    }

    public synchronized void onFadeIn() {
    }

    public void setListener(Mapper listener) {
        this.listener = listener;
    }

    /**
     * Ends this sprite in step with another one: its fade-out lasts until the given sprite has
     * finished fading in, instead of running on fadeOutTimer.
     */
    public void endAfter(FadeSprite sprite) {
        endRequested = true;
        setInputEnabled(false);

        setOnClickListener(sprite);
    }

    @Override
    public synchronized void update(float tpf) {
        // Handle rising edge transitions first
        if (state == FadeState.FADE_IN) {
            // This fires on every update until the timer first moves, so a frame with tpf 0 calls
            // the hook again.
            if (fadeInTimer.elapsed == 0) {
                onFadeIn();
            }
        }

        // The checks are separate ifs rather than else-ifs, so one update can pass through several
        // stages when their conditions already hold.
        if (state == FadeState.FADE_IN) {
            if (isFadedIn()) {
                state = FadeState.RUNNING;
                onRunning();
            }
        }

        if (state == FadeState.RUNNING) {
            if (isEndRequested()) {
                state = FadeState.FADE_OUT;
                onFadeOut();
            }
        }

        if (state == FadeState.FADE_OUT) {
            // Removal from the parent happens here, before the listener is called further down in
            // this same update.
            if (isFadeOutDue()) {
                state = FadeState.INACTIVE;
                onInactive();
                if (parent != null) {
                    parent.removeChild(this);
                }
            }
        }

        // Handle continuous states
        switch (state) {
            case FADE_IN: {
                // Advance fade-in time
                fadeInTimer.advance(tpf);

                // Timers advance after the checks above, so each check sees the previous frame's
                // time. Progress is capped at 1, and a zero duration counts as done.
                fadeInProgress = Math.min(1.0f,
                        fadeInDuration == 0 ? 1 :
                            (fadeInTimer.elapsed / fadeInDuration));
                break;
            }

            case RUNNING: {
                runningTimer.advance(tpf);
                break;
            }

            case FADE_OUT: {
                fadeOutTimer.advance(tpf);

                fadeOutProgress = Math.min(1.0f,
                        fadeOutDuration == 0 ? 1 :
                                (fadeOutTimer.elapsed / fadeOutDuration));
                break;
            }

            case INACTIVE: {
                if (listener != null) {
                    // remove the listener first, in case the done callback is re-entrant
                    Mapper tmp = listener;
                    listener = null;
                    tmp.map(this);
                }
                break;
            }
        }

        super.update(tpf);
    }

    public synchronized void onRunning() {
    }

    public void setOnClickListener(FadeSprite gate) {
        this.gateSprite = gate;
    }

    public synchronized void onFadeOut() {
    }

    public synchronized void onInactive() {
    }

    public synchronized boolean isEndRequested() {
        return endRequested;
    }

    public synchronized boolean isFadeOutDue() {
        return gateSprite != null ? gateSprite.isFadedIn() : (fadeOutTimer.elapsed > fadeOutDuration);
    }

    public synchronized void reset() {
        fadeInTimer.reset();
        runningTimer.reset();
        fadeOutTimer.reset();
        endRequested = false;
        gateSprite = null;
        state = FadeState.FADE_IN;
    }

    public synchronized FadeState getState() {
        return state;
    }
}
