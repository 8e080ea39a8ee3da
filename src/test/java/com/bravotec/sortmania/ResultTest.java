/*
 * Wins the first level in TIME mode, then watches the result screen through a canvas that records
 * what it is asked to draw instead of drawing it. frame() runs one frame and returns that record
 * plus its texts joined, so assertions can look for bitmaps, single strings or whole phrases. Taps
 * at fixed logical points reach the badges, the podium and the level select.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The result screen after a win on the first level: its badges, their panels, Best Times. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class ResultTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own Driver.
     */
    private final Driver d = new Driver();
    private final List<Object> seen = new ArrayList<Object>();
    private GameBoard board;

    /** Enters level 1 in TIME mode from the level select, waits, then sorts the balls by colour. */
    private void win(float wait) {
        board = d.enter(GameMode.TIME, 0);
        d.frames(wait);
        d.sort(board);
        d.frames(6);
        assertTrue(board.solved);
        // Swapped in only after the win, so the frames before it draw normally.
        d.canvas = new Canvas(Bitmap.createBitmap(800, 1422, Bitmap.Config.ARGB_8888)) {
            @Override public void drawBitmap(Bitmap b, Rect s, RectF r, Paint p) { seen.add(b); }
            @Override public void drawText(String t, float x, float y, Paint p) { seen.add(t); }
            // Only rects exactly 60 high record their paint colour, which is how the highlighted
            // Best Times row is found.
            @Override public void drawRect(float l, float t, float r, float b, Paint p) { if (b - t == 60) seen.add(p.getColor()); }
        };
    }

    /** What the next frame draws: bitmaps, texts and the colours of 60-high rows; last, its texts joined. */
    private List<Object> frame() {
        seen.clear();
        d.frames(0.01f);
        StringBuilder all = new StringBuilder();
        // Each text is followed by a space; the joined string goes last in the list, where texts()
        // reads it.
        for (Object o : seen) if (o instanceof String) all.append(o).append(' ');
        seen.add(all.toString());
        return new ArrayList<Object>(seen);
    }

    private static String texts(List<Object> f) {
        return (String) f.get(f.size() - 1);
    }

    @Test
    public void winEarnsTiersShownOnTheResultScreenAndInTheLevelSelect() {
        win(7);
        // The bitmaps below show which two: time tier 1 and stroke tier 3.
        assertEquals(2, board.newAchievements.size());
        List<Object> f = frame();
        assertTrue(f.contains(GameAssets.starTime1Bitmap));
        assertTrue(f.contains(GameAssets.starStroke3Bitmap));
        assertTrue(f.contains(GameAssets.starWatermarkBitmap));
        assertFalse(f.contains(GameAssets.starTime2Bitmap));
        assertTrue(f.contains("x1") && f.contains(GameAssets.happyHiresBitmap));
        // each newly earned badge zooms in by itself after the stamp, a tap shows the next one
        d.frames(3);
        String first = texts(frame());
        d.tap(400, 700);
        String second = texts(frame());
        // The two badges may come in either order; the test only needs the second tap to bring the
        // other one.
        assertTrue(first.contains("Nimble Fingers") ? second.contains("Maestro") : first.contains("Maestro") && second.contains("Nimble Fingers"));
        d.tap(400, 700);
        assertFalse(texts(frame()).contains("Maestro"));
        // faded in again, the screen is rebuilt and not stacked on its old widgets
        LevelScreen screen = d.top(LevelScreen.class);
        int widgets = screen.root.getChildCount();
        screen.reset();
        d.frames(1.5f);
        assertEquals(widgets, screen.root.getChildCount());
        // (720, 1080) leads to the level select, where the first cell shows one small star per
        // earned tier.
        d.tap(720, 1080);
        d.frames(1.5f);
        assertEquals(2, d.top(LevelSelectScene.class).cells[0].starIcons.getChildCount());
        f = frame();
        assertTrue(f.contains(GameAssets.starSmall1Bitmap) && f.contains(GameAssets.starSmall3Bitmap));
        assertFalse(f.contains(GameAssets.starSmall2Bitmap));
    }

    @Test
    public void tappedBadgeShowsItsPanelWithTheNextTiersGoal() {
        win(7);
        d.frames(3);
        d.tap(400, 700);
        // Two taps dismiss both zoomed badges, freeing the row for the badge tap at (105, 495).
        d.tap(400, 700);
        d.tap(105, 495);
        d.frames(0.5f);
        List<Object> f = frame();
        String t = texts(f);
        assertTrue(t, t.contains("Nimble Fingers") && t.contains("Win in less than 10 seconds."));
        // The upgrade bitmap marks the next tier, whose goal appears alongside the current one.
        assertTrue(t, f.contains(GameAssets.upgradeBitmap) && t.contains("Win in less than 6 seconds."));
        d.back();
        assertFalse(texts(frame()).contains("Nimble Fingers"));
        // without a par time the goal is told as its margin under par
        board.level.timeLimit = null;
        d.tap(105, 495);
        d.frames(0.5f);
        t = texts(frame());
        assertTrue(t, t.contains("Win 20 seconds under par."));
        d.back();
        // the skill badge is at its top tier, so its panel has no next goal
        d.tap(265, 495);
        d.frames(0.5f);
        f = frame();
        t = texts(f);
        assertTrue(t, t.contains("Maestro") && t.contains("Use 2 strokes or less."));
        assertFalse(f.contains(GameAssets.upgradeBitmap));
    }

    @Test
    public void podiumOpensBestTimesWithTheLatestHighlighted() {
        LevelProgress p = new LevelProgress();
        // Ten passed scores of 20 to 29 seconds, one day (86400000 ms) apart, each stamped half a
        // day into its day.
        for (int i = 0; i < 10; i++) p.passedScores.add(new Score(20 + i, 86400000L * i + 43200000L));
        // Stored before the win so the new score competes with them.
        d.game.getSaveData().levels.put(d.game.getGame(0).getLevelId(), p);
        win(7);
        d.frames(3);
        d.tap(400, 700);
        d.tap(400, 700);
        d.tap(565, 655);
        d.frames(0.5f);
        List<Object> f = frame();
        String t = texts(f);
        // The win beats all ten and the list stays ten long, so the 29 s score (i = 9) drops while
        // the 28 s one (i = 8) and its date stay.
        assertTrue(t, t.contains("Best Times") && t.contains("1970/01/09") && t.contains("28"));
        assertFalse(t, t.contains("1970/01/10"));
        // Exactly one highlighted row; the item recorded right after its rect is the row's first
        // text, the latest time with one decimal.
        int row = f.indexOf(Palette.HIGHLIGHT_COLOR);
        assertEquals(row, f.lastIndexOf(Palette.HIGHLIGHT_COLOR));
        assertEquals(PlayGamesManager.oneDecimalFormat.format(board.lastTimeScore.value), f.get(row + 1));
        assertEquals(10, p.passedScores.size());
        // Kept sorted fastest first and capped at ten, with the new score stored as the same
        // object.
        assertSame(board.lastTimeScore, p.passedScores.get(0));
    }
}
