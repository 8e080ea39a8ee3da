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
    private final Driver d = new Driver();
    private final List<Object> seen = new ArrayList<Object>();
    private GameBoard board;

    /** Enters level 1 in TIME mode from the level select, waits, then sorts the balls by colour. */
    private LevelScreen win(float wait) {
        board = d.enter(GameMode.TIME, 0);
        d.frames(wait);
        d.sort(board);
        d.frames(6);
        assertTrue(board.solved);
        d.canvas = new Canvas(Bitmap.createBitmap(800, 1422, Bitmap.Config.ARGB_8888)) {
            @Override public void drawBitmap(Bitmap b, Rect s, RectF r, Paint p) { seen.add(b); }
            @Override public void drawText(String t, float x, float y, Paint p) { seen.add(t); }
            @Override public void drawRect(float l, float t, float r, float b, Paint p) { seen.add(p.getColor()); }
        };
        return d.top(LevelScreen.class);
    }

    /** What the next frame draws: bitmaps and texts, the texts also joined into one string. */
    private List<Object> frame() {
        seen.clear();
        d.frames(0.01f);
        StringBuilder all = new StringBuilder();
        for (Object o : seen) if (o instanceof String) all.append(o).append(' ');
        seen.add(all.toString());
        return new ArrayList<Object>(seen);
    }

    private String texts() {
        List<Object> f = frame();
        return (String) f.get(f.size() - 1);
    }

    @Test
    public void winEarnsTiersShownOnTheResultScreenAndInTheLevelSelect() {
        LevelScreen result = win(5);
        assertEquals(2, board.newAchievements.size());
        List<Object> f = frame();
        assertTrue(f.contains(GameAssets.starTime1Bitmap));
        assertTrue(f.contains(GameAssets.starStroke3Bitmap));
        assertTrue(f.contains(GameAssets.starWatermarkBitmap));
        assertFalse(f.contains(GameAssets.starTime2Bitmap));
        assertTrue(f.contains("x1") && f.contains(GameAssets.happyHiresBitmap));
        // each newly earned badge zooms in by itself after the stamp, a tap shows the next one
        d.frames(3);
        assertTrue(texts().contains("Nimble Fingers") ^ texts().contains("Maestro"));
        d.tap(400, 700);
        assertTrue(texts().contains("Nimble Fingers") ^ texts().contains("Maestro"));
        d.tap(400, 700);
        assertFalse(texts().contains("Nimble Fingers") || texts().contains("Maestro"));
        d.tap(720, 1080);
        d.frames(1.5f);
        assertEquals(2, d.top(LevelSelectScene.class).cells[0].layout2.getChildCount());
        f = frame();
        assertTrue(f.contains(GameAssets.starSmall1Bitmap) && f.contains(GameAssets.starSmall3Bitmap));
        assertFalse(f.contains(GameAssets.starSmall2Bitmap));
    }

    @Test
    public void tappedBadgeShowsItsPanelWithTheNextTiersGoal() {
        win(5);
        d.frames(3);
        d.tap(400, 700);
        d.tap(400, 700);
        d.tap(105, 495);
        d.frames(0.5f);
        List<Object> f = frame();
        String t = (String) f.get(f.size() - 1);
        assertTrue(t, t.contains("Nimble Fingers") && t.contains("Win in less than 10 seconds."));
        assertTrue(t, f.contains(GameAssets.upgradeBitmap) && t.contains("Win in less than 6 seconds."));
        d.back();
        assertFalse(texts().contains("Nimble Fingers"));
        // the skill badge is at its top tier, so its panel has no next goal
        d.tap(265, 495);
        d.frames(0.5f);
        f = frame();
        t = (String) f.get(f.size() - 1);
        assertTrue(t, t.contains("Maestro") && t.contains("Use 2 strokes or less."));
        assertFalse(f.contains(GameAssets.upgradeBitmap));
    }

    @Test
    public void podiumOpensBestTimesWithTheLatestHighlighted() {
        LevelProgress p = new LevelProgress();
        for (int i = 0; i < 10; i++) p.passedScores.add(new Score(20 + i, 86400000L * i + 43200000L));
        d.game.getSaveData().levels.put(d.game.getGame(0).getLevelId(), p);
        win(5);
        d.frames(3);
        d.tap(400, 700);
        d.tap(400, 700);
        d.tap(565, 655);
        d.frames(0.5f);
        List<Object> f = frame();
        String t = (String) f.get(f.size() - 1);
        assertTrue(t, t.contains("Best Times") && t.contains("1970/01/09") && t.contains("28"));
        assertFalse(t, t.contains("1970/01/10"));
        int pale = 0;
        for (Object o : f) if (o.equals(Palette.HIGHLIGHT_COLOR)) pale++;
        assertEquals(2, pale); // the panel's background and the latest entry's row
        assertEquals(10, p.passedScores.size());
        assertSame(board.lastStrokeRecord, p.passedScores.get(0));
    }
}
