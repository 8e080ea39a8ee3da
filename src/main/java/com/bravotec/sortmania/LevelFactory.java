/*
 * Builds the ordered list of playable level definitions. buildLevels first fills a few unnamed
 * LevelSpec prototypes and derives size variants from them with withSize and withFixedRadius. It
 * then creates each playable level, either from one of those bases or from a bare LevelSpec,
 * overrides its limits, attaches label and hint text looked up through the activity, and appends
 * it, so list order is simply the order of the add calls. Every level gets its goal objects from
 * setDefaultRankTargets, which forwards to setRankTargets with fixed expertise thresholds, and
 * extra behaviour such as gravity, a feeding spawner or a separator is attached through the
 * level's tags list.
 */
package com.bravotec.sortmania;

import java.util.ArrayList;

/**
 * Only static members and no fields, so no state survives between calls; each buildLevels call
 * constructs its own new LevelSpec, BallSpec and goal objects.
 */
public class LevelFactory {

    /**
     * Returns a raw ArrayList whose 48 elements are all LevelSpec objects, in the order of the add
     * calls below. The activity is used only for getString lookups of label and hint text.
     * GameAssets bitmap fields are read at the moment this runs, so the specs capture whatever
     * those fields hold at that time.
     */
    public static ArrayList buildLevels(ColorSortActivity activity) {

        // Only named levels are appended; prototypes and size variants stay local to this method
        // and are never returned.
        ArrayList levels = new ArrayList();

        // Prototypes: no name, just configuration
        // A prototype carries no name and is never added to the list itself. Named levels are
        // created from it with new LevelSpec(name, prototype) and then override fields.
        LevelSpec P_intro = new LevelSpec();
        // ballCount equals the number of groups below, three, whose first BallSpec arguments run 0
        // to 2; in every spec in this method ballCount matches the number of distinct first
        // arguments given to its BallSpecs.
        P_intro.ballCount = 3;
        P_intro.friction = 10.0f;
        // ballRadius is 36 here while every group below passes 50 as its last two BallSpec
        // arguments, so the spec-wide value and the per-group values differ for this prototype.
        P_intro.ballRadius = 36.0f;
        // A one-element weights array; every spec in this method sets a single value, 100 here and
        // in skid1, 80 for most levels, 200 for the two largepointer levels and 70 for triplets.
        P_intro.weights = new float[] { 100.0f };
        // Empty indices. The levels that do set indices (3x7miscsizes, lotsofblacks, tractiondif,
        // 3x18samecolor, 3x15miscsizes) give exactly one entry per group, ballCount entries in
        // all.
        P_intro.indices = new int[0];
        // None of intro1, intro2 or intro3 assigns timeLimit, so 30 is the only time limit written
        // for them, whereas every later level assigns its own.
        P_intro.timeLimit = 30.0f;
        // Each intro level assigns its own moveLimit afterwards (7, 10 and 15), so this value is
        // overwritten in all three.
        P_intro.moveLimit = 7;
        // 350 is the bound most levels use; others raise it to 400, 450 or 500, or lower it to
        // 300, 250, 200 or 150.
        P_intro.maxBoundRadius = 350.0f;
        // Three groups of three balls, nine in all, with identical numeric arguments; they differ
        // only in group index and bitmap.
        P_intro.groups = new BallSpec[] {
                new BallSpec(0, 3, GameAssets.blueMarble, null,
                        10.0f, 1.0f, 50.0f, 50.0f),
                new BallSpec(1, 3, GameAssets.cyanMarble, null,
                        10.0f, 1.0f, 50.0f, 50.0f),
                new BallSpec(2, 3, GameAssets.greenMarble, null,
                        10.0f, 1.0f, 50.0f, 50.0f), };

        // Two-group prototype behind basic2few1, basic2few2 and the S0, M0, L0 and X0 variants.
        LevelSpec P_simple1 = new LevelSpec();
        P_simple1.ballCount = 2;
        P_simple1.friction = 10.0f;
        P_simple1.ballRadius = 36.0f;
        P_simple1.weights = new float[] { 80.0f };
        P_simple1.indices = new int[0];
        P_simple1.timeLimit = 30.0f;
        // 3 * 4 evaluates to 12, but every named level built on this prototype or its variants
        // assigns its own moveLimit (between 8 and 25), so 12 is replaced in each of them.
        P_simple1.moveLimit = 3 * 4;
        P_simple1.maxBoundRadius = 350.0f;
        P_simple1.groups = new BallSpec[] {
                new BallSpec(0, 10, GameAssets.carminMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 10, GameAssets.emeraldMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };

        // Three-group prototype used by basic3few1, basic3few2 and the S1, M1 and L1 variants; its
        // moveLimit of 4 * 4 = 16 is replaced by each of those levels.
        LevelSpec P_simple2 = new LevelSpec();
        P_simple2.ballCount = 3;
        P_simple2.friction = 10.0f;
        P_simple2.ballRadius = 36.0f;
        P_simple2.weights = new float[] { 80.0f };
        P_simple2.indices = new int[0];
        P_simple2.timeLimit = 30.0f;
        P_simple2.moveLimit = 4 * 4;
        P_simple2.maxBoundRadius = 350.0f;
        P_simple2.groups = new BallSpec[] {
                new BallSpec(0, 10, GameAssets.blueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 10, GameAssets.indigoMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 10, GameAssets.brownMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };

        // Four-group prototype used by basic4few1, basic4few2 and the S2 and M2 variants; its
        // moveLimit of 6 * 4 = 24 is replaced in each of those levels.
        LevelSpec P_simple3 = new LevelSpec();
        P_simple3.ballCount = 4;
        P_simple3.friction = 10.0f;
        P_simple3.ballRadius = 36.0f;
        P_simple3.weights = new float[] { 80.0f };
        P_simple3.indices = new int[0];
        P_simple3.timeLimit = 30.0f;
        P_simple3.moveLimit = 6 * 4;
        P_simple3.maxBoundRadius = 350.0f;
        P_simple3.groups = new BallSpec[] {
                new BallSpec(0, 10, GameAssets.orangeRedMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 10, GameAssets.royalBlueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 10, GameAssets.turquoiseMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(3, 10, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };

        // Five groups of eight balls, used by basic5few1, basic5few2 and S3; it carries the same 6
        // * 4 = 24 moveLimit as P_simple3, which those levels replace.
        LevelSpec P_simple4 = new LevelSpec();
        P_simple4.ballCount = 5;
        P_simple4.friction = 10.0f;
        P_simple4.ballRadius = 36.0f;
        P_simple4.weights = new float[] { 80.0f };
        P_simple4.indices = new int[0];
        P_simple4.timeLimit = 30.0f;
        P_simple4.moveLimit = 6 * 4;
        P_simple4.maxBoundRadius = 350.0f;
        P_simple4.groups = new BallSpec[] {
                new BallSpec(0, 8, GameAssets.blueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 8, GameAssets.cyanMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 8, GameAssets.pineMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(3, 8, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(4, 8, GameAssets.purpleMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };

        // Six groups of seven balls; used directly by basic6few1 and basic6few2 and by no size
        // variant.
        LevelSpec P_simple5 = new LevelSpec();
        P_simple5.ballCount = 6;
        P_simple5.friction = 10.0f;
        P_simple5.ballRadius = 36.0f;
        P_simple5.weights = new float[] { 80.0f };
        P_simple5.indices = new int[0];
        P_simple5.timeLimit = 30.0f;
        P_simple5.moveLimit = 6 * 4;
        P_simple5.maxBoundRadius = 350.0f;
        P_simple5.groups = new BallSpec[] {
                new BallSpec(0, 7, GameAssets.carminMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 7, GameAssets.indigoMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 7, GameAssets.mauveMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(3, 7, GameAssets.orangeMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(4, 7, GameAssets.pineMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(5, 7, GameAssets.turquoiseMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };

        // Size variants of the prototypes

        LevelSpec S0 = new LevelSpec(null, P_simple1).withSize(15);

        // Each size variant, S0 above included, gets a null name and is never added to the list;
        // each is the base for two named levels, except M0, which serves three (basic2many1,
        // basic2many2 and basic2many-fixed1).
        LevelSpec S1 = new LevelSpec(null, P_simple2).withSize(15);

        // withFixedRadius is chained after withSize. Only some variants get it, with either 30 or
        // 26, and S0, S1 and M0 leave it unset.
        LevelSpec S2 = new LevelSpec(null, P_simple3).withSize(15)
                .withFixedRadius(30.0f);

        // S3 passes 12 to withSize rather than the 15 of S0, S1 and S2, and is the base for
        // basic5med1 and basic5med2.
        LevelSpec S3 = new LevelSpec(null, P_simple4).withSize(12)
                .withFixedRadius(30.0f);

        // Across the variants the withSize argument is 15 or 12 for the S ones, 20 for the M ones,
        // 30 for the L ones and 40 for X0.
        LevelSpec M0 = new LevelSpec(null, P_simple1).withSize(20);

        LevelSpec M1 = new LevelSpec(null, P_simple2).withSize(20)
                .withFixedRadius(30.0f);

        // M2 pairs size 20 with a fixed radius of 26, while M1 uses 30 at the same size.
        LevelSpec M2 = new LevelSpec(null, P_simple3).withSize(20)
                .withFixedRadius(26.0f);

        LevelSpec L0 = new LevelSpec(null, P_simple1).withSize(30)
                .withFixedRadius(26.0f);

        LevelSpec L1 = new LevelSpec(null, P_simple2).withSize(30)
                .withFixedRadius(26.0f);

        // X0 has the largest size argument, 40; both of its levels, basic2zounds1 and
        // basic2zounds2, set maxBoundRadius to 500.
        LevelSpec X0 = new LevelSpec(null, P_simple1).withSize(40)
                .withFixedRadius(26.0f);

        // Reused holder for the level being built. Each block assigns a new LevelSpec to it before
        // setting fields, so no level's settings reach the next one through this variable.
        LevelSpec level;

        // Intro levels

        level = new LevelSpec("intro1", P_intro);
        // Passes rising fingers values (20, 24, 27) and falling skill values (5, 4, 2). Every call
        // in this method keeps that pattern, with each fingers value below the level's timeLimit
        // and each skill value below its moveLimit.
        setDefaultRankTargets(level, 20.0f, 24.0f, 27.0f, 5, 4, 2);
        // 7 is the same number P_intro sets, so intro1 ends with the same move limit the prototype
        // holds.
        level.moveLimit = 7;
        levels.add(level);

        // withDifficulty is chained only on intro2 (5) and intro3 (7); intro1 and every later
        // level never call it.
        level = new LevelSpec("intro2", P_intro).withDifficulty(5);
        setDefaultRankTargets(level, 18.0f, 22.0f, 25.0f, 7, 6, 4);
        level.moveLimit = 10;
        levels.add(level);

        level = new LevelSpec("intro3", P_intro).withDifficulty(7);
        setDefaultRankTargets(level, 16.0f, 20.0f, 23.0f, 9, 7, 5);
        level.moveLimit = 15;
        // intro3 is the first level with a label and hint, each read from a string resource
        // through the activity; intro1 and intro2 set neither.
        level.label = activity
                .getString(R.string.leaderboard_level_3__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_3__strokes);
        levels.add(level);

        // basic2few1 and basic2few2 read the same label and hint resources. The same sharing holds
        // for each few1/few2, med1/med2, many1/many2, throng1/throng2 and zounds1/zounds2 pair
        // further down.
        level = new LevelSpec("basic2few1", P_simple1);
        level.timeLimit = 18.0f;
        level.moveLimit = 10;
        level.label = activity
                .getString(R.string.leaderboard_levels_421__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_421__strokes);
        // Fingers 2, 5 and 10 against a timeLimit of 18, and skill 8, 6 and 4 against a moveLimit
        // of 10.
        setDefaultRankTargets(level, 2.0f, 5.0f, 10.0f, 8, 6, 4);
        levels.add(level);

        level = new LevelSpec("basic3few1", P_simple2);
        level.timeLimit = 35.0f;
        level.moveLimit = 20;
        level.label = activity
                .getString(R.string.leaderboard_levels_522__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_522__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 20.0f, 15, 12, 10);
        levels.add(level);

        level = new LevelSpec("basic4few1", P_simple3);
        level.timeLimit = 50.0f;
        level.moveLimit = 35;
        level.label = activity
                .getString(R.string.leaderboard_levels_625__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_625__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 25.0f, 30, 24, 18);
        levels.add(level);

        // Built from scratch, so friction, ballRadius and any field not set here keep the LevelSpec
        // defaults. This level has no label or hint, like intro1 and intro2.
        level = new LevelSpec();
        level.ballCount = 3;
        level.name = "3x7miscsizes";
        level.weights = new float[] { 80.0f };
        // One indices entry per group, three for ballCount 3; each entry is 10 although each group
        // below holds 7 balls.
        level.indices = new int[] { 10, 10, 10 };
        level.timeLimit = 25.0f;
        level.moveLimit = 12;
        level.maxBoundRadius = 350.0f;
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 10, 7, 5);
        // All three groups share blackMarble and differ only in the last two BallSpec arguments,
        // 25, 32 and 40.
        level.groups = new BallSpec[] {
                new BallSpec(0, 7, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 25.0f, 25.0f),
                new BallSpec(1, 7, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 32.0f, 32.0f),
                new BallSpec(2, 7, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 40.0f, 40.0f), };
        levels.add(level);

        level = new LevelSpec("basic2med1", S0);
        level.timeLimit = 20.0f;
        level.moveLimit = 15;
        level.label = activity
                .getString(R.string.leaderboard_levels_829__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_829__strokes);
        setDefaultRankTargets(level, 4.0f, 6.0f, 10.0f, 12, 10, 8);
        levels.add(level);

        level = new LevelSpec("basic3med1", S1);
        level.timeLimit = 40.0f;
        level.moveLimit = 25;
        level.label = activity
                .getString(R.string.leaderboard_levels_930__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_930__strokes);
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 20, 17, 14);
        levels.add(level);

        level = new LevelSpec("basic4med1", S2);
        level.timeLimit = 70.0f;
        level.moveLimit = 40;
        level.label = activity
                .getString(R.string.leaderboard_levels_1033__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1033__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 25.0f, 35, 30, 25);
        levels.add(level);

        level = new LevelSpec();
        level.ballCount = 7;
        level.name = "lotsofblacks";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 80.0f };
        // Seven entries, one per group, repeating the group counts below in the same order: one
        // grey group of 30 and six colour groups of 3, 48 balls in all.
        level.indices = new int[] { 30, 3, 3, 3, 3, 3, 3 };
        level.timeLimit = 45.0f;
        level.moveLimit = 20;
        // Bound raised to 400 from the usual 350.
        level.maxBoundRadius = 400.0f;
        setDefaultRankTargets(level, 5.0f, 10.0f, 25.0f, 18, 15, 12);
        level.label = activity
                .getString(R.string.leaderboard_level_11__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_11__strokes);
        level.groups = new BallSpec[] {
                new BallSpec(0, 30, GameAssets.greyMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 3, GameAssets.blueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 3, GameAssets.cyanMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(3, 3, GameAssets.violetMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(4, 3, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(5, 3, GameAssets.greenMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(6, 3, GameAssets.magentaMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };
        levels.add(level);

        level = new LevelSpec("basic5few1", P_simple4);
        level.timeLimit = 50.0f;
        level.moveLimit = 25;
        level.label = activity
                .getString(R.string.leaderboard_levels_1227__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1227__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 25.0f, 20, 18, 15);
        levels.add(level);

        level = new LevelSpec("basic6few1", P_simple5);
        level.timeLimit = 45.0f;
        level.moveLimit = 35;
        level.label = activity
                .getString(R.string.leaderboard_levels_1334__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1334__strokes);
        setDefaultRankTargets(level, 5.0f, 10.0f, 18.0f, 30, 26, 22);
        levels.add(level);

        // Built on M0, so it has P_simple1's two groups with size 20; maxBoundRadius is raised
        // further down.
        level = new LevelSpec("basic2many1", M0);
        level.timeLimit = 25.0f;
        level.moveLimit = 25;
        level.label = activity
                .getString(R.string.leaderboard_levels_1435__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1435__strokes);
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 20, 14, 8);
        // Set after setDefaultRankTargets. The many, throng and zounds levels raise maxBoundRadius
        // above the prototype's 350, to 450 or 500.
        level.maxBoundRadius = 450.0f;
        levels.add(level);

        // Built from scratch with weights 200, the largest weight in this method; unlike
        // largepointer2 it has no label or hint and it leaves indices unset.
        level = new LevelSpec();
        level.ballCount = 2;
        level.name = "largepointer";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 200.0f };
        level.timeLimit = 12.0f;
        level.moveLimit = 12;
        level.maxBoundRadius = 350.0f;
        setDefaultRankTargets(level, 2.0f, 3.0f, 6.0f, 9, 7, 5);
        level.groups = new BallSpec[] {
                new BallSpec(0, 10, GameAssets.violetMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 10, GameAssets.greenMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };
        levels.add(level);

        // Same weights and bound as largepointer, but three groups of 15 balls and longer limits,
        // 50 seconds and 30 moves.
        level = new LevelSpec();
        level.ballCount = 3;
        level.name = "largepointer2";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 200.0f };
        level.timeLimit = 50.0f;
        level.moveLimit = 30;
        level.maxBoundRadius = 350.0f;
        setDefaultRankTargets(level, 10.0f, 17.0f, 25.0f, 26, 22, 18);
        level.label = activity
                .getString(R.string.leaderboard_level_16__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_16__strokes);
        level.groups = new BallSpec[] {
                new BallSpec(0, 15, GameAssets.violetMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 15, GameAssets.greenMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 15, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f), };
        levels.add(level);

        // maxBoundRadius is set before setDefaultRankTargets here. That call writes only extras,
        // so its position among the field assignments has no effect.
        level = new LevelSpec("basic3many1", M1);
        level.timeLimit = 40.0f;
        level.moveLimit = 28;
        level.maxBoundRadius = 450.0f;
        level.label = activity
                .getString(R.string.leaderboard_levels_1737__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1737__strokes);
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 25, 22, 18);
        levels.add(level);

        level = new LevelSpec("basic4many1", M2);
        level.timeLimit = 80.0f;
        level.moveLimit = 30;
        level.maxBoundRadius = 450.0f;
        level.label = activity
                .getString(R.string.leaderboard_levels_1838__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1838__strokes);
        setDefaultRankTargets(level, 10.0f, 20.0f, 30.0f, 28, 25, 22);
        levels.add(level);

        // Built on S3; like every level on an S variant it sets no maxBoundRadius of its own.
        level = new LevelSpec("basic5med1", S3);
        level.timeLimit = 60.0f;
        level.moveLimit = 30;
        level.label = activity
                .getString(R.string.leaderboard_levels_1939__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1939__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 20.0f, 28, 25, 22);
        levels.add(level);

        level = new LevelSpec();
        level.ballCount = 3;
        // friction is set but ballRadius is not, so it keeps the LevelSpec default. gravity,
        // friction, 3x15miscsizes and triplets do the same.
        level.name = "skid1";
        level.friction = 10.0f;
        // weights 100 matches P_intro; the fifth BallSpec argument below is what sets this level
        // apart from the other three-group levels.
        level.weights = new float[] { 100.0f };
        level.timeLimit = 50.0f;
        level.moveLimit = 25;
        level.maxBoundRadius = 400.0f;
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 20, 18, 16);
        level.label = activity
                .getString(R.string.leaderboard_level_20__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_20__strokes);
        // The fifth BallSpec argument is 2.0 in every group here, where most levels use 10.0.
        level.groups = new BallSpec[] {
                new BallSpec(0, 15, GameAssets.violetMarble, null,
                        2.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 15, GameAssets.magentaMarble, null,
                        2.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 15, GameAssets.orangeRedMarble, null,
                        2.0f, 1.0f, 36.0f, 36.0f) };
        levels.add(level);

        // Same prototype and strings as basic2few1, but timeLimit is halved from 18 to 9 and the
        // fingers values drop to 1, 3 and 5.
        level = new LevelSpec("basic2few2", P_simple1);
        level.timeLimit = 9.0f;
        level.moveLimit = 10;
        level.label = activity
                .getString(R.string.leaderboard_levels_421__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_421__strokes);
        setDefaultRankTargets(level, 1.0f, 3.0f, 5.0f, 8, 6, 4);
        levels.add(level);

        level = new LevelSpec("basic3few2", P_simple2);
        level.timeLimit = 12.0f;
        level.moveLimit = 12;
        level.label = activity
                .getString(R.string.leaderboard_levels_522__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_522__strokes);
        setDefaultRankTargets(level, 2.0f, 3.0f, 5.0f, 10, 8, 7);
        levels.add(level);

        // L0 supplies size 30 with fixed radius 26.
        level = new LevelSpec("basic2throng1", L0);
        level.timeLimit = 26.0f;
        level.moveLimit = 19;
        level.label = activity
                .getString(R.string.leaderboard_levels_2341__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_2341__strokes);
        setDefaultRankTargets(level, 2.0f, 5.0f, 8.0f, 18, 16, 15);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        // Leaves ballRadius and indices unset; its bound of 300 is below the usual 350 and its
        // moveLimit of 45 is the largest in this method.
        level = new LevelSpec();
        level.ballCount = 2;
        level.name = "gravity";
        level.friction = 10.0f;
        level.weights = new float[] { 80.0f };
        level.timeLimit = 50.0f;
        level.moveLimit = 45;
        level.maxBoundRadius = 300.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_24__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_24__strokes);
        setDefaultRankTargets(level, 10.0f, 15.0f, 20.0f, 40, 35, 30);
        // Both groups pass 2.0 and 1.15 as fifth and sixth arguments; 1.15 appears in no other
        // BallSpec here.
        level.groups = new BallSpec[] {
                new BallSpec(0, 20, GameAssets.pineMarble, null,
                        2.0f, 1.15f, 36.0f, 36.0f),
                new BallSpec(1, 20, GameAssets.carminMarble, null,
                        2.0f, 1.15f, 36.0f, 36.0f) };
        // Level behaviour beyond BallSpec goes through tags. This level adds a GravityEffect,
        // chomp adds a FeedingBehaviorFactory and centers adds a SeparatorFactory.
        level.tags.add(new GravityEffect(400.0f));
        levels.add(level);

        level = new LevelSpec("basic4few2", P_simple3);
        level.timeLimit = 30.0f;
        level.moveLimit = 20;
        level.label = activity
                .getString(R.string.leaderboard_levels_625__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_625__strokes);
        // Same prototype as basic4few1, with timeLimit cut from 50 to 30, moveLimit from 35 to 20,
        // and fingers values of 2, 4 and 6.
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 18, 17, 15);
        levels.add(level);

        level = new LevelSpec("basic3throng1", L1);
        level.timeLimit = 85.0f;
        level.moveLimit = 36;
        level.label = activity
                .getString(R.string.leaderboard_levels_2642__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_2642__strokes);
        setDefaultRankTargets(level, 10.0f, 20.0f, 35.0f, 33, 30, 25);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        level = new LevelSpec("basic5few2", P_simple4);
        level.timeLimit = 30.0f;
        level.moveLimit = 15;
        level.label = activity
                .getString(R.string.leaderboard_levels_1227__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1227__strokes);
        setDefaultRankTargets(level, 5.0f, 8.0f, 10.0f, 14, 13, 11);
        levels.add(level);

        level = new LevelSpec();
        level.ballCount = 2;
        level.name = "friction";
        level.friction = 10.0f;
        level.weights = new float[] { 80.0f };
        level.timeLimit = 45.0f;
        level.moveLimit = 35;
        level.maxBoundRadius = 350.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_28__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_28__strokes);
        setDefaultRankTargets(level, 8.0f, 15.0f, 25.0f, 30, 28, 25);
        // Both groups use emeraldMarble, so they share a bitmap and differ only in the fifth
        // argument, 10 versus 2.
        level.groups = new BallSpec[] {
                new BallSpec(0, 12, GameAssets.emeraldMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 12, GameAssets.emeraldMarble, null,
                        2.0f, 1.0f, 36.0f, 36.0f) };
        levels.add(level);

        level = new LevelSpec("basic2med2", S0);
        level.timeLimit = 12.0f;
        level.moveLimit = 10;
        level.label = activity
                .getString(R.string.leaderboard_levels_829__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_829__strokes);
        setDefaultRankTargets(level, 1.0f, 3.0f, 5.0f, 9, 8, 6);
        levels.add(level);

        level = new LevelSpec("basic3med2", S1);
        level.timeLimit = 22.0f;
        level.moveLimit = 18;
        level.label = activity
                .getString(R.string.leaderboard_levels_930__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_930__strokes);
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 16, 14, 12);
        levels.add(level);

        level = new LevelSpec("basic2zounds1", X0);
        level.timeLimit = 30.0f;
        level.moveLimit = 20;
        level.label = activity
                .getString(R.string.leaderboard_levels_3143__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_3143__strokes);
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 18, 16, 15);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        level = new LevelSpec();
        level.ballCount = 2;
        level.name = "chomp";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 80.0f };
        level.timeLimit = 40.0f;
        // moveLimit 7 with skill values of 5, 3 and 2, among the tightest move settings in this
        // method.
        level.moveLimit = 7;
        level.maxBoundRadius = 300.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_32__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_32__strokes);
        setDefaultRankTargets(level, 5.0f, 10.0f, 15.0f, 5, 3, 2);
        // Group 1's bitmap is chompFrames[0], the same frame the spawner below sets as its
        // defaultFrame; the spawner's first constructor argument is also 1.
        level.groups = new BallSpec[] {
                new BallSpec(0, 20, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 20, GameAssets.chompFrames[0], null,
                        10.0f, 1.0f, 36.0f, 36.0f) };
        // new int[1] passes a one-element array holding 0. The spawner's frame fields are set
        // after construction and before it is added to tags.
        FeedingBehaviorFactory spawner = new FeedingBehaviorFactory(1, new int[1], 0.05f, 0.2f);
        spawner.defaultFrame = GameAssets.chompFrames[0];
        // awakeFrames comes from sliceBitmaps with 1 and 23, while eatFrames and targetFrames each
        // come from a separate zigzagSlice call with the same arguments, 23 and 32.
        spawner.awakeFrames = GraphicsUtil.sliceBitmaps(GameAssets.chompFrames,
                1, 23);
        spawner.eatFrames = GraphicsUtil.zigzagSlice(GameAssets.chompFrames, 23,
                32);
        spawner.targetFrames = GraphicsUtil.zigzagSlice(GameAssets.chompFrames,
                23, 32);
        level.tags.add(spawner);
        levels.add(level);

        level = new LevelSpec("basic4med2", S2);
        level.timeLimit = 40.0f;
        level.moveLimit = 26;
        level.label = activity
                .getString(R.string.leaderboard_levels_1033__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1033__strokes);
        setDefaultRankTargets(level, 3.0f, 5.0f, 10.0f, 24, 21, 18);
        levels.add(level);

        level = new LevelSpec("basic6few2", P_simple5);
        level.timeLimit = 30.0f;
        level.moveLimit = 16;
        level.label = activity
                .getString(R.string.leaderboard_levels_1334__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1334__strokes);
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 14, 13, 10);
        levels.add(level);

        // Same M0 base as basic2many1, but moveLimit drops from 25 to 8 and timeLimit from 25 to
        // 13.
        level = new LevelSpec("basic2many2", M0);
        level.timeLimit = 13.0f;
        level.moveLimit = 8;
        level.label = activity
                .getString(R.string.leaderboard_levels_1435__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1435__strokes);
        setDefaultRankTargets(level, 1.0f, 3.0f, 5.0f, 7, 6, 5);
        level.maxBoundRadius = 450.0f;
        levels.add(level);

        // Thirteen groups of two balls, 26 in all, within a bound of 200 and with an 11-second
        // timeLimit, the shortest of the levels built from scratch.
        level = new LevelSpec();
        level.ballCount = 13;
        level.name = "twins";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 80.0f };
        level.timeLimit = 11.0f;
        level.moveLimit = 8;
        level.maxBoundRadius = 200.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_36__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_36__strokes);
        setDefaultRankTargets(level, 1.0f, 2.0f, 4.0f, 7, 6, 4);
        level.groups = new BallSpec[] {
                new BallSpec(0, 2, GameAssets.blueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(1, 2, GameAssets.cyanMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(2, 2, GameAssets.greyMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(3, 2, GameAssets.orangeMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(4, 2, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(5, 2, GameAssets.mauveMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(6, 2, GameAssets.greenMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(7, 2, GameAssets.skyMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(8, 2, GameAssets.royalBlueMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(9, 2, GameAssets.violetMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(10, 2, GameAssets.carminMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(11, 2, GameAssets.roseMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f),
                new BallSpec(12, 2, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 36.0f, 36.0f) };
        levels.add(level);

        level = new LevelSpec("basic3many2", M1);
        level.timeLimit = 28.0f;
        level.moveLimit = 15;
        level.maxBoundRadius = 450.0f;
        level.label = activity
                .getString(R.string.leaderboard_levels_1737__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1737__strokes);
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 14, 12, 10);
        levels.add(level);

        level = new LevelSpec("basic4many2", M2);
        level.timeLimit = 50.0f;
        level.moveLimit = 28;
        level.maxBoundRadius = 450.0f;
        level.label = activity
                .getString(R.string.leaderboard_levels_1838__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1838__strokes);
        setDefaultRankTargets(level, 2.0f, 5.0f, 10.0f, 26, 24, 22);
        levels.add(level);

        level = new LevelSpec("basic5med2", S3);
        level.timeLimit = 36.0f;
        level.moveLimit = 28;
        level.label = activity
                .getString(R.string.leaderboard_levels_1939__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_1939__strokes);
        setDefaultRankTargets(level, 2.0f, 4.0f, 6.0f, 26, 24, 22);
        levels.add(level);

        // Traction differences

        level = new LevelSpec();
        level.ballCount = 2;
        level.name = "tractiondif";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 80.0f };
        // One indices entry per group, two for ballCount 2.
        level.indices = new int[] { 1, 1 };
        level.timeLimit = 30.0f;
        level.moveLimit = 20;
        level.maxBoundRadius = 250.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_40__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_40__strokes);
        setDefaultRankTargets(level, 2.0f, 6.0f, 12.0f, 15, 10, 5);
        // The cyan group passes 10 and 0.0 as fifth and sixth arguments, the orange group 5 and
        // 1.0; 5 appears as a fifth argument nowhere else in this method.
        level.groups = new BallSpec[] {
                new BallSpec(0, 10, GameAssets.cyanMarble, null,
                        10.0f, 0.0f, 36.0f, 36.0f),
                new BallSpec(1, 10, GameAssets.orangeMarble, null,
                        5.0f, 1.0f, 36.0f, 36.0f) };
        levels.add(level);

        level = new LevelSpec("basic2throng2", L0);
        level.timeLimit = 18.0f;
        level.moveLimit = 15;
        level.label = activity
                .getString(R.string.leaderboard_levels_2341__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_2341__strokes);
        setDefaultRankTargets(level, 2.0f, 3.0f, 4.0f, 13, 12, 10);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        level = new LevelSpec("basic3throng2", L1);
        level.timeLimit = 50.0f;
        level.moveLimit = 32;
        level.label = activity
                .getString(R.string.leaderboard_levels_2642__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_2642__strokes);
        setDefaultRankTargets(level, 2.0f, 5.0f, 10.0f, 30, 26, 22);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        level = new LevelSpec("basic2zounds2", X0);
        level.timeLimit = 25.0f;
        level.moveLimit = 18;
        level.label = activity
                .getString(R.string.leaderboard_levels_3143__timed);
        level.hint = activity
                .getString(R.string.leaderboard_levels_3143__strokes);
        setDefaultRankTargets(level, 1.0f, 3.0f, 4.0f, 16, 15, 14);
        level.maxBoundRadius = 500.0f;
        levels.add(level);

        // Center Balls

        level = new LevelSpec();
        level.ballCount = 4;
        level.name = "centers";
        level.friction = 10.0f;
        level.ballRadius = 36.0f;
        level.weights = new float[] { 80.0f };
        level.timeLimit = 20.0f;
        level.moveLimit = 14;
        level.maxBoundRadius = 250.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_44__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_44__strokes);
        setDefaultRankTargets(level, 1.0f, 2.0f, 4.0f, 13, 12, 10);
        // Eight BallSpecs but ballCount 4: each index 0 to 3 appears twice with the same bitmap,
        // once as a single ball with 100, 0.0, 60 and 60 plus withMinFrictionScale(1.0), and once
        // as nine balls at 32.
        level.groups = new BallSpec[] {
                new BallSpec(0, 1, GameAssets.whiteMarble, null,
                        100.0f, 0.0f, 60.0f, 60.0f).withMinFrictionScale(1.0f),
                new BallSpec(1, 1, GameAssets.skyMarble, null,
                        100.0f, 0.0f, 60.0f, 60.0f).withMinFrictionScale(1.0f),
                new BallSpec(2, 1, GameAssets.salmonMarble, null,
                        100.0f, 0.0f, 60.0f, 60.0f).withMinFrictionScale(1.0f),
                new BallSpec(3, 1, GameAssets.mauveMarble, null,
                        100.0f, 0.0f, 60.0f, 60.0f).withMinFrictionScale(1.0f),
                new BallSpec(0, 9, GameAssets.whiteMarble, null,
                        10.0f, 1.0f, 32.0f, 32.0f),
                new BallSpec(1, 9, GameAssets.skyMarble, null,
                        10.0f, 1.0f, 32.0f, 32.0f),
                new BallSpec(2, 9, GameAssets.salmonMarble, null,
                        10.0f, 1.0f, 32.0f, 32.0f),
                new BallSpec(3, 9, GameAssets.mauveMarble, null,
                        10.0f, 1.0f, 32.0f, 32.0f) };
        // The separator gets 60, the same number the single-ball specs above pass as their last
        // two arguments, and 300.
        level.tags.add(new SeparatorFactory(60.0f, 300.0f));
        levels.add(level);

        // Sets neither friction nor ballRadius, so both keep the LevelSpec defaults. Apart from
        // counts of 18 instead of 7, its groups match 3x7miscsizes.
        level = new LevelSpec();
        level.ballCount = 3;
        level.name = "3x18samecolor";
        level.weights = new float[] { 80.0f };
        level.indices = new int[] { 10, 10, 10 };
        level.timeLimit = 26.0f;
        level.moveLimit = 20;
        level.maxBoundRadius = 350.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_45__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_45__strokes);
        setDefaultRankTargets(level, 1.0f, 2.0f, 4.0f, 18, 16, 14);
        level.groups = new BallSpec[] {
            new BallSpec(0, 18, GameAssets.blackMarble, null,
                    10.0f, 1.0f, 25.0f, 25.0f),
            new BallSpec(1, 18, GameAssets.blackMarble, null,
                    10.0f, 1.0f, 32.0f, 32.0f),
            new BallSpec(2, 18, GameAssets.blackMarble, null,
                    10.0f, 1.0f, 40.0f, 40.0f), };
        levels.add(level);

        level = new LevelSpec();
        level.ballCount = 3;
        level.name = "3x15miscsizes";
        level.friction = 10.0f;
        level.weights = new float[] { 80.0f };
        level.indices = new int[] { 10, 10, 10 };
        level.timeLimit = 20.0f;
        level.moveLimit = 13;
        level.maxBoundRadius = 400.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_46__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_46__strokes);
        setDefaultRankTargets(level, 1.0f, 2.0f, 4.0f, 12, 11, 10);
        // These are the only groups in this method whose seventh and eighth arguments differ, 25
        // and 50; in every other BallSpec the two are equal.
        level.groups = new BallSpec[] {
                new BallSpec(0, 15, GameAssets.carminMarble, null,
                        10.0f, 1.0f, 25.0f, 50.0f),
                new BallSpec(1, 15, GameAssets.turquoiseMarble, null,
                        10.0f, 1.0f, 25.0f, 50.0f),
                new BallSpec(2, 15, GameAssets.salmonMarble, null,
                        10.0f, 1.0f, 25.0f, 50.0f), };
        levels.add(level);

        // Fixed seed level

        level = new LevelSpec("basic2many-fixed1", M0);
        // Unlike basic2many1 and basic2many2, which share the M0 base, this level sets no
        // maxBoundRadius of its own.
        level.timeLimit = 9.0f;
        level.moveLimit = 20;
        // The only level that assigns seed; all others leave it at the LevelSpec default.
        level.seed = 125;
        level.label = activity
                .getString(R.string.leaderboard_level_47__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_47__strokes);
        // Fingers values of 0.5, 1 and 2 are the smallest passed anywhere in this method.
        setDefaultRankTargets(level, 0.5f, 1.0f, 2.0f, 16, 13, 10);
        levels.add(level);

        // Sixteen groups of three balls, 48 in all, each passing 28, inside a bound of 150, the
        // smallest in this method.
        level = new LevelSpec();
        level.ballCount = 16;
        level.name = "triplets";
        level.friction = 10.0f;
        level.weights = new float[] { 70.0f };
        level.timeLimit = 40.0f;
        level.moveLimit = 8;
        level.maxBoundRadius = 150.0f;
        level.label = activity
                .getString(R.string.leaderboard_level_36__timed);
        level.hint = activity
                .getString(R.string.leaderboard_level_36__strokes);
        setDefaultRankTargets(level, 1.0f, 2.0f, 4.0f, 7, 6, 4);
        level.groups = new BallSpec[] {
                new BallSpec(0, 3, GameAssets.orangeRedMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(1, 3, GameAssets.cyanMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(2, 3, GameAssets.greyMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(3, 3, GameAssets.orangeMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(4, 3, GameAssets.blackMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(5, 3, GameAssets.mauveMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(6, 3, GameAssets.whiteMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(7, 3, GameAssets.skyMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(8, 3, GameAssets.turquoiseMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(9, 3, GameAssets.violetMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(10, 3, GameAssets.carminMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(11, 3, GameAssets.roseMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(12, 3, GameAssets.yellowMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(13, 3, GameAssets.indigoMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(14, 3, GameAssets.emeraldShadeMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f),
                new BallSpec(15, 3, GameAssets.brownMarble, null,
                        10.0f, 1.0f, 28.0f, 28.0f), };
        levels.add(level);

        // The list is returned only after all levels are appended; nothing is added afterwards.
        return levels;
    }

    /**
     * Supplies fixed expertise thresholds of 5, 10 and 20 and forwards the other six values
     * unchanged to setRankTargets. Every level in buildLevels goes through here, so changing these
     * three numbers changes them for all 48. For example, intro1 passes fingers 20, 24 and 27 and
     * skill 5, 4 and 2, and ends up with expertise 5, 10 and 20 like every other level.
     */
    public static void setDefaultRankTargets(LevelSpec spec,
            float fingers1, float fingers2, float fingers3,
            int skill1, int skill2, int skill3) {

        setRankTargets(spec, fingers1, fingers2, fingers3,
                skill1, skill2, skill3, 5, 10, 20);
    }

    /**
     * Replaces spec.extras with a new nine-element array and writes no other field, so a second
     * call on the same spec discards the earlier goals, and the call can come before or after a
     * level's limits and bounds are set. The array holds three SpeedGoal, then three StrokeGoal,
     * then three ExpertiseBadge entries, each triple taking the caller's values in order.
     */
    public static void setRankTargets(LevelSpec spec,
            float fingers1, float fingers2, float fingers3,
            int skill1, int skill2, int skill3,
            int expertise1, int expertise2, int expertise3) {
        // Each goal gets its own GameAssets star bitmap, read at call time, and a literal title
        // string rather than a resource fetched through the activity; the last constructor
        // argument runs 1, 2, 3 within each triple.
        spec.extras = new Extra[] {
            // fingers
            new SpeedGoal(GameAssets.starTime1Bitmap,
                    "Nimble Fingers", fingers1, 1),
            new SpeedGoal(GameAssets.starTime2Bitmap,
                    "Dashing Fingers", fingers2, 2),
            new SpeedGoal(GameAssets.starTime3Bitmap,
                    "Divine Fingers", fingers3, 3),
            // skill
            new StrokeGoal(GameAssets.starStroke1Bitmap,
                    "Adept", skill1, 1),
            new StrokeGoal(GameAssets.starStroke2Bitmap,
                    "Savant", skill2, 2),
            new StrokeGoal(GameAssets.starStroke3Bitmap,
                    "Maestro", skill3, 3),
            // expertise
            new ExpertiseBadge(GameAssets.starExp1Bitmap,
                    "Diviner", expertise1, 1),
            new ExpertiseBadge(GameAssets.starExp2Bitmap,
                    "Oracle", expertise2, 2),
            new ExpertiseBadge(GameAssets.starExp3Bitmap,
                    "Prophet", expertise3, 3),
        };
    }

}
