package com.bravotec.sortmania;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Drives every ball of one colour through sleep, wake, chase and eat phases. Candidates are
 * gathered once at construction, so balls added to the board later are never chased.
 */
public class FeedingBehavior extends EventHandler {
    public Bitmap defaultFrame = null;
    public Bitmap[] awakeFrames = null;
    public Bitmap[] targetFrames = null;
    public float targetPeriod = 1.0f;
    public Bitmap[] eatFrames = null;
    protected float awakeDuration = 1.0f;
    /**
     * Copies awakeDuration's value at field initialisation (1.0f); changing awakeDuration
     * afterwards leaves this unchanged.
     */
    protected float fallAsleepDuration = awakeDuration;
    protected float eatDuration = 1.0f;
    protected float sleepChance = 0.2f;
    protected float wakeChance = 0.05f;
    protected float acceleration = 3000f;
    protected float maxSpeed = 300f;
    protected boolean sleepAfterEating = false;
    protected float[] growthFactors = {1.2f, 1.4f, 1.6f, 1.8f, 2.0f};
    protected HashMap states = new HashMap();
    protected ArrayList candidates = new ArrayList();
    protected int colorId;
    protected int[] matchColors;

    /**
     * Create a new feeding behavior for the balls of the given colour.
     *
     * @param b           the board whose balls are registered
     * @param colour      colour of the balls that act as feeders
     * @param matchColors colours of the balls that the feeders may eat
     * @param wakeChance  chance of waking up while sleeping
     * @param sleepChance chance of falling asleep while targeting
     */
    public FeedingBehavior(GameBoard b, int colour, int[] matchColors, float wakeChance, float sleepChance) {
        this.colorId = colour;
        this.matchColors = matchColors;
        this.sleepChance = sleepChance;
        this.wakeChance = wakeChance;

        // create a collection of all ball colours that we can eat
        ArrayList catchColors = new ArrayList();
        // Boxing to Integer lets contains() match the boxed colorIndex by value.
        for (int k = 0; k < matchColors.length; k++) {
            catchColors.add(matchColors[k]);
        }

        // register state for each feeder
        for (Iterator it = b.containers.iterator(); it.hasNext(); ) {
            Ball bb = (Ball) it.next();
            if (bb.colorIndex == colour) {
                // Feeders go only into states, never into candidates, so a feeder cannot chase a
                // ball of its own colour.
                states.put(bb, new FeedingState(this, bb));
            } else {
                // Stuck balls are left out from the start. After this, the list only shrinks, when
                // a ball is grabbed.
                if (catchColors.contains(bb.colorIndex) && !bb.stuck) {
                    candidates.add(bb);
                }
            }
        }
    }

    /**
     * Advance each owned feeder through its feeding phases.
     *
     * @param b The board that we are governing.
     * @param dt Time elapsed since the last update.
     */
    @Override
    public void onEvent(GameBoard b, float dt) {
        for (Iterator it = states.keySet().iterator(); it.hasNext(); ) {
            Ball ball = (Ball) it.next();
            FeedingState s = (FeedingState) states.get(ball);

            switch (s.phase) {
                case SLEEPING:
                    // image stays at default
                    if (defaultFrame != null) ball.image = defaultFrame;
                    if (GraphicsUtil.chance(dt, wakeChance)) s.setPhase(FeedingPhase.AWAKENING);
                    break;

                case AWAKENING:
                    // increment time along awaken animation
                    s.phaseTime += dt / awakeDuration;

                    // use animation if available
                    if (awakeFrames != null) {
                        // Maps progress 0..1 onto the frames, e.g. phaseTime 0.5 with 5 frames
                        // gives round(0.5*4) = frame 2. The min() keeps an overshoot from going
                        // past the last frame.
                        int f = Math.round(Math.min(1.0f, s.phaseTime) * (awakeFrames.length - 1));
                        ball.image = awakeFrames[f];
                    } else if (defaultFrame != null) {
                        ball.image = defaultFrame;
                    }

                    // completed the awaken, head towards targets
                    if (s.phaseTime >= 1.0f) s.setPhase(FeedingPhase.TARGETING);
                    break;

                case TARGETING:
                    // use animation if available
                    if (targetFrames != null) {
                        // phaseTime counts seconds here, not 0..1, so the animation loops every
                        // targetPeriod, e.g. 1.25s with period 1 and 5 frames gives round(0.25*4)
                        // = frame 1.
                        int f = Math.round(((s.phaseTime % targetPeriod) / targetPeriod) * (targetFrames.length - 1));
                        ball.image = targetFrames[f];
                    } else if (defaultFrame != null) {
                        ball.image = defaultFrame;
                    }

                    // Sleep is checked before steering, so a feeder that dozes off does not move
                    // this frame.
                    if (GraphicsUtil.chance(dt, sleepChance)) {
                        // decided to fall asleep
                        s.setPhase(FeedingPhase.FALLING_ASLEEP);
                    } else {
                        // find a target if this is the first time through or if
                        // the previous target got grabbed by someone else
                        if (s.phaseTime == 0 || s.target == null || s.target.grabbed) {
                            // phaseTime is 0 only on the first TARGETING frame, because setPhase
                            // resets it. A grabbed target means another feeder took it.
                            chooseTarget(b, ball, s);
                        }

                        // head towards the target
                        steerToward(b, ball, s, dt);
                    }

                    // increment time
                    s.phaseTime += dt;
                    break;

                case EATING:
                    // increment time along eat animation
                    s.phaseTime += dt / eatDuration;

                    // use animation if available
                    if (eatFrames != null) {
                        int f = Math.round(Math.min(1.0f, s.phaseTime) * (eatFrames.length - 1));
                        ball.image = eatFrames[f];
                    } else if (defaultFrame != null) {
                        ball.image = defaultFrame;
                    }

                    // gradually increase size
                    ball.size = GraphicsUtil.lerp(s.startSize,
                            s.currentThreshold(), s.phaseTime);

                    // position the eaten ball in the mouth as it eats
                    s.target.size = GraphicsUtil.lerp(s.eatenSize, 0.0f, s.phaseTime);
                    // The radius shrinks as eating progresses, so the eaten ball slides from the
                    // rim toward the centre. ball.heading is the angle in radians.
                    float R = ball.size * (1.0f - s.phaseTime) + s.target.size;
                    s.target.x = (float) (ball.x + R * Math.cos(ball.heading));
                    s.target.y = (float) (ball.y + R * Math.sin(ball.heading));

                    // completed the eating, back to sleep (or find another target)
                    if (s.phaseTime >= 1.0f) {
                        // Snaps to the exact threshold, since phaseTime can pass 1 and lerp would
                        // overshoot.
                        ball.size = s.currentThreshold();

                        // halve the push and double the friction
                        ball.pushFactor *= 0.5;
                        ball.friction *= 2;

                        // mark the eaten target as stuck
                        s.target.setStuck(true);

                        // either sleep for a while or continue searching for food
                        s.setPhase(sleepAfterEating ?
                                FeedingPhase.FALLING_ASLEEP : FeedingPhase.TARGETING);
                    }
                    break;

                case FALLING_ASLEEP:
                    // increment time along awaken animation in reverse
                    s.phaseTime += dt / fallAsleepDuration;

                    // use animation if available
                    if (awakeFrames != null) {
                        int f = Math.round(Math.max(0.0f, 1.0f - s.phaseTime) *
                                (awakeFrames.length - 1));
                        ball.image = awakeFrames[f];
                    } else if (defaultFrame != null) {
                        ball.image = defaultFrame;
                    }

                    // completed the sleep
                    if (s.phaseTime >= 1.0f) s.setPhase(FeedingPhase.SLEEPING);
                    break;
            }
        }
    }

    /**
     * Choose a random ball to seek in future frames, setting the state
     * object's target field.
     *
     * @param b     The board this is affecting.
     * @param ball  The ball we are controlling.
     * @param state The state to update with the target.
     */
    public void chooseTarget(GameBoard b, Ball ball, FeedingState state) {
        // pick a new target
        if (!candidates.isEmpty()) {
            // Grabbed balls are removed from candidates, so a pick never lands on a ball already
            // being eaten.
            state.target = (Ball) candidates.get(GraphicsUtil.randomInt(candidates.size()));
        } else {
            state.target = null;
        }
    }

    /**
     * Steer towards the current target ball.
     *
     * @param b     The board this is affecting.
     * @param ball  The ball we are controlling.
     * @param state The state holding the target.
     * @param dt    The time elapsed since the last update.
     */
    public void steerToward(GameBoard b, Ball ball, FeedingState state, float dt) {
        // don't bother if there is no current target or it is stuck
        Ball targ = state.target;
        if (targ == null || targ.stuck) return;

        // calculate the target angle and see if we need to adjust
        float D = GraphicsUtil.distance(ball.x, ball.y, targ.x, targ.y);
        float S = GraphicsUtil.hypot(ball.velocityX, ball.velocityY);
        float A = GraphicsUtil.angleBetween(ball.x, ball.y,
                targ.x, targ.y);
        // Folds the heading toward (-π, π] so it can be compared with the target angle A.
        float B = (float) (ball.heading % (2 * Math.PI));
        if (B > Math.PI) B -= 2 * Math.PI;
        float C = A - B;
        // Takes the shorter way round, e.g. A = 3.0 and B = -3.0 gives C = 6.0 - 2π ≈ -0.28.
        if (C > Math.PI) C -= 2 * Math.PI;
        else if (C < -Math.PI) C += 2 * Math.PI;
        // Caps turning at π radians per second, e.g. dt 0.016 allows about 0.05 rad per frame.
        float R = (float) (dt * Math.PI);
        if (C > R) C = R;
        else if (C < -R) C = -R;

        // apply the angular change
        ball.heading += C;

        // nothing more to do when already at the target's position
        if (D == 0) return;

        // eat the target
        if (D <= ball.size + targ.size) {
            // stick this guy to the mouth
            targ.setGrabbed(true);
            // candidates is shared by all feeders of this behavior, so removing the ball makes
            // others re-choose on their next frame.
            candidates.remove(targ);

            // remember the target's size so it can shrink while eaten
            state.eatenSize = targ.size;

            // start eating now
            state.setPhase(FeedingPhase.EATING);
        }

        // when standing still, accelerate straight toward the target
        if (S == 0) ball.addVelocity(acceleration * dt * (targ.x - ball.x) / D,
                acceleration * dt * (targ.y - ball.y) / D);

            // don't accelerate when close relative to the current speed or already too fast
        else if (D / S < 1.0f || !(S <= maxSpeed)) return;

            // otherwise head straight for the target ball
        else ball.addVelocity(acceleration * dt * (targ.x - ball.x) / D,
                acceleration * dt * (targ.y - ball.y) / D);
    }

}
