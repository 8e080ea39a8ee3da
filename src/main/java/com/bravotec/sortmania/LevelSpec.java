/*
 * Level settings, copied and varied to build new levels. The copy constructor applies its parents
 * in order, so later parents overwrite earlier ones. It allocates new weights, indices and extras
 * arrays and clones every BallSpec. It shares the extras elements and the background bitmap.
 * fadeStart, fadeEnd, label and hint are not copied, so a copy keeps the defaults 4, 5, null and
 * null. The with methods each build such a copy and then change its groups.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

import java.util.ArrayList;

// Description of a level: its balls, limits and layout.
public class LevelSpec {
    public String name;
    public int ballCount = 2;
    public int[] indices;
    public float[] weights;
    /**
     * timeLimit: null means no time limit; BallScene then skips the countdown sound and draws no
     * progress fill.
     */
    public Float timeLimit = null;
    public Integer moveLimit = null;
    public Float maxBoundRadius = null;
    public Extra[] extras = null;
    public float friction;
    public float ballRadius;
    /**
     * groups: when null, BallScene.spawnBalls places balls from a count array using ballRadius
     * instead of per-group specs.
     */
    public BallSpec[] groups = null;
    public Bitmap background = null;
    /**
     * seed: when null, spawning uses an unseeded generator.
     */
    public Integer seed = null;
    public ArrayList tags = new ArrayList();
    /**
     * fadeStart and fadeEnd are the idle seconds after which a stroke's push starts to fade and is
     * gone.
     */
    public float fadeStart = 4.0f;
    public float fadeEnd = 5.0f;
    public String label = null;
    public String hint = null;

    public LevelSpec() {}

    // Copies the given levels in turn, then applies the name if one is given.
    public LevelSpec(String name, LevelSpec... parents) {
        for (LevelSpec parent : parents) {
            // name is overwritten by each parent, so the last parent's name is kept unless a
            // non-null name argument replaces it.
            this.name = parent.name;

            ballCount = parent.ballCount;
            friction = parent.friction;
            ballRadius = parent.ballRadius;

            if (parent.weights == null) {
                weights = null;
            } else {
                weights = new float[parent.weights.length];
                for (int i = 0; i < parent.weights.length; i++) {
                    weights[i] = parent.weights[i];
                }
            }

            if (parent.indices == null) {
                indices = null;
            } else {
                indices = new int[parent.indices.length];
                for (int i = 0; i < parent.indices.length; i++) {
                    indices[i] = parent.indices[i];
                }
            }

            timeLimit = parent.timeLimit;
            moveLimit = parent.moveLimit;
            maxBoundRadius = parent.maxBoundRadius;
            if (parent.extras == null) {
                extras = null;
            } else {
                extras = new Extra[parent.extras.length];
                for (int i = 0; i < parent.extras.length; i++) {
                    extras[i] = parent.extras[i];
                }
            }

            if (parent.groups == null) {
                groups = null;
            } else {
                groups = new BallSpec[parent.groups.length];
                for (int i = 0; i < parent.groups.length; i++) {
                    // Each group is cloned, so the with methods can change counts and radii
                    // without touching the parent level.
                    groups[i] = new BallSpec(parent.groups[i]); // Clone
                }
            }

            this.tags = new ArrayList(parent.tags);
            this.background = parent.background;
            this.seed = parent.seed;
        }

        if (name != null) {
            this.name = name;
        }
    }

    // Copy of this level with a fixed ball radius for every group.
    public LevelSpec withFixedRadius(float radius) {
        LevelSpec level = new LevelSpec(null, this);
        // Needs groups; setting minRadius and maxRadius to the same value fixes every spawned ball
        // at that radius.
        for (BallSpec group : level.groups) {
            group.minRadius = group.maxRadius = radius;
        }
        level.seed = seed;
        return level;
    }

    public LevelSpec withSize(int count) {
        LevelSpec level = new LevelSpec(null, this);
        for (BallSpec group : level.groups) {
            // Sets the ball count of every group to count and leaves all other settings as copied.
            group.count = count;
        }
        return level;
    }

    public LevelSpec withDifficulty(int size) {
        LevelSpec level = new LevelSpec(null, this);
        for (BallSpec group : level.groups) {
            group.count = size;
        }

        // Sizes above 35 set maxBoundRadius to 400, sizes from 26 to 35 set it to 300, and smaller
        // sizes keep the parent's value. For example, withDifficulty(30) gives 300.
        if (size > 35) {
            level.maxBoundRadius = 400.0f;
        } else if (size > 25) {
            level.maxBoundRadius = 300.0f;
        }
        level.seed = seed;
        return level;
    }
}
