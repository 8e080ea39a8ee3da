/*
 * Plays whole rounds through the Driver and inspects the GameBoard's fields directly. enter()
 * reaches level 0 by taps, while start() opens the TIME level select and calls startGame for a
 * named level, the way a level cell does. run() advances time without drawing for long waits, and
 * assertEndsInResultScreen() waits out the fade and checks that only the result screen is left.
 * Special boards are probed through their actors, feeding states and ball placement.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rounds played from the level select: the first level entered through a level cell, the special
 * levels started the way a level cell starts them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class RoundTest {
    private final Driver d = new Driver();

    private GameBoard enter(GameMode mode) {
        GameBoard board = d.enter(mode, 0);
        assertEquals(FadeState.RUNNING, board.state);
        return board;
    }

    private GameBoard start(String name) {
        d.frames(3);
        d.tap(280, 640);
        GameBoard board = d.game.findGame(name);
        // The level select is passed as the scene to leave, and 1.5 s of frames follow before the
        // board is returned.
        d.game.startGame(d.game.indexOfGame(board), GameMode.TIME, d.top(LevelSelectScene.class));
        d.frames(1.5f);
        return board;
    }

    /** Frames without drawing, for long stretches of play. */
    private void run(float seconds) {
        // Same 1/30 s steps as Driver.frames, but draw is skipped.
        for (float t = 0; t < seconds; t += 1 / 30f) d.view.updateScene(1 / 30f);
    }

    /**
     * Reads the private field by reflection; it throws NoSuchFieldException if TextLabel has no
     * field of that name.
     */
    private static Object text(TextLabel label) throws Exception {
        java.lang.reflect.Field f = TextLabel.class.getDeclaredField("text");
        f.setAccessible(true);
        return f.get(label);
    }

    private void assertEndsInResultScreen(GameBoard board) {
        d.frames(6);
        assertEquals(FadeState.INACTIVE, board.state);
        assertNotNull(d.top(LevelScreen.class));
        assertNull(d.top(GameBoard.class));
        // Exactly one scene is left on the manager, the result screen found above.
        assertEquals(1, d.game.getChildCount());
    }

    @Test
    public void sortedColoursWinTheRound() throws Exception {
        GameBoard board = enter(GameMode.TIME);
        assertEquals("1", text(board.header.levelLabel));
        assertEquals("30s", text(board.header.limitLabel));
        for (Ball ball : board.containers) {
            // Every ball starts fully inside the play area, at least its radius from each edge.
            assertTrue(ball.x >= ball.size && ball.x <= board.controls.getWidth() - ball.size);
            assertTrue(ball.y >= ball.size && ball.y <= board.controls.getHeight() - ball.size);
        }
        d.sort(board);
        d.frames(0.5f);
        assertTrue(board.solved);
        // Once solved, the colour 0 bound circle is smaller than the level's maxBoundRadius.
        assertTrue(board.balls.get(0).size < board.level.maxBoundRadius);
        for (Ball ball : board.containers) {
            Body bound = board.balls.get(ball.colorIndex);
            // Each ball lies inside its colour's bound circle, with one unit of slack for float
            // rounding.
            assertTrue(GraphicsUtil.distance(bound.x, bound.y, ball.x, ball.y) + ball.size <= bound.size + 1);
        }
        LevelProgress progress = d.game.getProgress(board.getLevelId());
        assertEquals(1, progress.passedCount);
        assertEquals(1, progress.passedScores.size());
        // A won round still leaves one entry in failedScores, as checked here.
        assertEquals(1, progress.failedScores.size());
        assertFalse(board.newAchievements.isEmpty());
        assertFalse(progress.achievements.isEmpty());
        assertEndsInResultScreen(board);
    }

    @Test
    public void levelWithoutMaxBoundRadiusStillDrawsItsBalls() {
        GameBoard board = enter(GameMode.TIME);
        // With no maxBoundRadius the frames must still run and the round stay on.
        board.level.maxBoundRadius = null;
        d.frames(0.5f);
        assertEquals(FadeState.RUNNING, board.state);
    }

    @Test
    public void timeLimitLosesTheRoundAfterTheCountdown() {
        GameBoard board = enter(GameMode.TIME);
        // 27 of the 30 s limit pass without a frame drawn; the countdown sound is already playing,
        // and 3 more seconds cross the limit.
        run(27);
        assertEquals(FadeState.RUNNING, board.state);
        assertTrue(board.countdownStreamId >= 0);
        d.frames(3);
        assertFalse(board.solved);
        assertEquals(1, d.game.getProgress(board.getLevelId()).failedCount);
        assertEndsInResultScreen(board);
    }

    @Test
    public void strokeLimitLosesTheRound() throws Exception {
        GameBoard board = enter(GameMode.STROKES);
        // The limit is 7 strokes, so the eighth ends the round.
        assertEquals("7", text(board.header.limitLabel));
        for (int i = 0; i < 8; i++) {
            assertEquals(FadeState.RUNNING, board.state);
            // Raw screen pixels: a 20 px horizontal drag counts as one stroke.
            d.touch(MotionEvent.ACTION_DOWN, 400, 700);
            d.touch(MotionEvent.ACTION_MOVE, 410, 700);
            d.touch(MotionEvent.ACTION_UP, 420, 700);
            d.frames(0.1f);
        }
        assertEquals(8, board.strokeCount);
        // Still fading after the eighth stroke, yet the failure is already counted.
        assertEquals(FadeState.FADE_OUT, board.state);
        assertEquals(1, d.game.getProgress(board.getLevelId()).failedCount);
        assertEndsInResultScreen(board);
    }

    /** A stroke begun 150 left of a resting ball, held there, then swept right across it; the other balls rest far below. */
    private Ball sweep(GameBoard board, float hold) {
        Ball ball = board.containers.get(0);
        int n = 0;
        for (Ball b : board.containers) {
            // The others go in rows of six from (100, 800), 120 apart, below the sweep's path.
            b.x = b == ball ? 400 : 100 + n % 6 * 120;
            b.y = b == ball ? 300 : 800 + n++ / 6 * 120;
            b.velocityX = b.velocityY = 0;
        }
        float x = ball.x, y = ball.y;
        RectF area = new RectF();
        board.controls.computeBounds(area);
        // s converts board units to screen pixels from the controls' on-screen bounds.
        float s = area.width() / board.controls.getWidth(), py = area.top + y * s;
        d.touch(MotionEvent.ACTION_DOWN, area.left + (x - 150) * s, py);
        // The finger rests at the start while time passes, so the stroke ages before it moves.
        run(hold);
        // Moves land at x-110, -70, -30, +10, +50 and +90, so the finger crosses the ball between
        // the third and fourth.
        for (int i = 1; i <= 6; i++) {
            d.frames(1 / 30f);
            d.touch(MotionEvent.ACTION_MOVE, area.left + (x - 150 + 40 * i) * s, py);
        }
        d.touch(MotionEvent.ACTION_UP, area.left + (x + 90) * s, py);
        return ball;
    }

    @Test
    public void strokePushesBallTheWayTheFingerMoves() {
        GameBoard board = enter(GameMode.TIME);
        Ball ball = sweep(board, 0);
        float x = ball.x;
        // Right after release the ball's velocityX is over 500, to the right.
        assertTrue(ball.velocityX > 500);
        d.frames(1);
        assertTrue(ball.x > x + 50);
        // One second later it has slid more than 50 units and stopped, within 1.
        assertEquals(0, ball.velocityX, 1);
        assertEquals(1, board.strokeCount);
        // a stroke near the end of its fade pushes only a little
        ball = sweep(board, 4.7f);
        // Held 4.7 s, the push stays under 300.
        assertTrue(ball.velocityX < 300);
    }

    @Test
    public void pauseStopsTheClockAndQuitEndsTheRound() {
        GameBoard board = enter(GameMode.TIME);
        // (610, 50) toggles pause, which adds the quit button to the header.
        d.tap(610, 50);
        assertTrue(board.header.getChildrenCopy().contains(board.header.quitButton));
        float t = board.getRunningTime();
        d.frames(1);
        // No time passes while paused, to the exact float.
        assertEquals(t, board.getRunningTime(), 0);
        d.tap(610, 50);
        assertFalse(board.header.getChildrenCopy().contains(board.header.quitButton));
        // With pause off, (720, 50) does nothing, since the quit button is not in the header to
        // take it.
        d.tap(720, 50);
        assertEquals(FadeState.RUNNING, board.state);
        assertTrue(board.getRunningTime() > t);
        d.tap(610, 50);
        // Paused again, the same tap now quits and counts a failure.
        d.tap(720, 50);
        assertEquals(1, d.game.getProgress(board.getLevelId()).failedCount);
        assertEndsInResultScreen(board);
    }

    @Test
    public void backKeyEndsTheRound() {
        GameBoard board = enter(GameMode.STROKES);
        d.back();
        // Right after the back key the board has already left RUNNING.
        assertNotEquals(FadeState.RUNNING, board.state);
        assertEndsInResultScreen(board);
    }

    @Test
    public void seededLevelStartsAgainWithTheSameLayout() {
        // The name is the level's key; its layout must be the same on each start.
        GameBoard board = start("basic2many-fixed1");
        float[] first = new float[board.containers.size() * 2];
        for (int i = 0; i < first.length; i += 2) {
            first[i] = board.containers.get(i / 2).x;
            first[i + 1] = board.containers.get(i / 2).y;
        }
        d.back();
        d.frames(6);
        // Started again with the result screen as the scene to leave.
        d.game.startGame(d.game.indexOfGame(board), GameMode.TIME, d.top(LevelScreen.class));
        d.frames(1.5f);
        assertEquals(FadeState.RUNNING, board.state);
        // Exact equality: the seed must give identical positions, not nearly equal ones.
        for (int i = 0; i < first.length; i += 2) {
            assertEquals(first[i], board.containers.get(i / 2).x, 0);
            assertEquals(first[i + 1], board.containers.get(i / 2).y, 0);
        }
        d.frames(1);
        // A second later only one scene is left on the manager.
        assertEquals(1, d.game.getChildCount());
    }

    @Test
    public void gravityPullsTheBallsDown() {
        GameBoard board = start("gravity");
        float before = 0, after = 0;
        for (Ball ball : board.containers) before += ball.y;
        d.frames(2);
        for (Ball ball : board.containers) after += ball.y;
        // Each ball falls more than 100 units on average in 2 s.
        assertTrue(after - before > 100 * board.containers.size());
        // played again, the board keeps one gravity handler
        d.back();
        d.frames(6);
        d.game.startGame(d.game.indexOfGame(board), GameMode.TIME, d.top(LevelScreen.class));
        d.frames(1.5f);
        assertEquals(FadeState.RUNNING, board.state);
        assertEquals(1, board.actors.size());
    }

    @Test
    public void chompFeedersEatTheOtherColourAndGrow() {
        GameBoard board = start("chomp");
        int eaten = 0;
        float biggest = 0;
        // Up to 30 simulated seconds, stopping after the first second in which a ball is stuck.
        for (int s = 0; s < 30 && eaten == 0; s++) {
            run(1);
            for (Ball ball : board.containers) eaten += ball.stuck ? 1 : 0;
        }
        for (Ball ball : board.containers) {
            // Only colour 0 balls get stuck, and colour 1 feeders must have grown past size 36.
            if (ball.stuck) assertEquals(0, ball.colorIndex);
            if (ball.colorIndex == 1) biggest = Math.max(biggest, ball.size);
        }
        assertTrue(eaten > 0);
        assertTrue(biggest > 36);
    }

    @Test
    public void feederWhoseTargetIsEatenByAnotherStopsChasingIt() {
        GameBoard board = start("chomp");
        // The first actor is taken as the feeding handler, and its candidates are cut to one food
        // ball.
        FeedingBehavior feeding = (FeedingBehavior) board.actors.get(0);
        Ball food = (Ball) feeding.candidates.get(0);
        feeding.candidates.retainAll(java.util.Collections.singleton(food));
        FeedingState near = null, far = null;
        // The first two states in the map's iteration order become near and far.
        for (Object o : feeding.states.values()) {
            FeedingState s = (FeedingState) o;
            if (near == null) near = s; else if (far == null) far = s;
        }
        for (FeedingState s : new FeedingState[] {near, far}) {
            s.setPhase(FeedingPhase.TARGETING);
            s.phaseTime = 1;
            s.target = food;
        }
        // Near sits one unit from the food, far 500 units off along x.
        near.ball.x = food.x + 1;
        near.ball.y = food.y;
        far.ball.x = food.x + 500;
        // Two tiny steps: by then near must have grabbed the food and be eating, and far must have
        // dropped its target.
        feeding.onEvent(board, 0.001f);
        feeding.onEvent(board, 0.001f);
        assertTrue(food.grabbed);
        assertEquals(FeedingPhase.EATING, near.phase);
        assertNull(far.target);
    }

    @Test
    public void centersSpreadsItsLargeBallsApart() {
        GameBoard board = start("centers");
        // Every pair of size-60 balls, each checked both ways, must be at least 300 apart.
        for (Ball a : board.containers)
            for (Ball b : board.containers)
                if (a != b && a.size == 60 && b.size == 60)
                    assertTrue(GraphicsUtil.distance(a.x, a.y, b.x, b.y) >= 300);
    }
}
