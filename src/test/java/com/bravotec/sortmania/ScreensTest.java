/*
 * Drives the menu screens by taps at logical points and checks scene state, dialogs, started
 * intents and what the recording canvas saw. start() builds a fresh Driver whose canvas records
 * bitmaps, texts and each text's alpha; frame() returns one frame of that record. Helpers plant
 * progress in the save data before the tap that reads it, wait for the menu to be on top, and read
 * the latest dialog after idling the main looper. One test checks SceneNode bounds and layout
 * directly, without the game.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;
import com.bravotec.sortmania.scene.layout.WidthMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs a to g of the screens, by taps through ColorSortActivity's own touch path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class ScreensTest {
    Driver d;
    PlayGamesManager game;
    final List<Object> seen = new ArrayList<Object>();

    @Before
    public void start() {
        d = new Driver();
        game = d.game;
        d.canvas = new Canvas(Bitmap.createBitmap(800, 1422, Bitmap.Config.ARGB_8888)) {
            @Override public void drawBitmap(Bitmap b, Rect s, RectF r, Paint p) { seen.add(b); }
            // Each text is followed by its alpha, so a text's alpha sits at the next index.
            @Override public void drawText(String t, float x, float y, Paint p) { seen.add(t); seen.add(Color.alpha(p.getColor())); }
        };
        d.frames(0.5f);
    }

    /** What the next frame draws: bitmaps, texts and text alphas. */
    List<Object> frame() {
        seen.clear();
        d.frames(0.01f);
        return new ArrayList<Object>(seen);
    }

    void assertMenu() {
        d.frames(1.5f);
        // top() returns the last match, so this checks the menu is the last child, not just
        // present.
        assertSame(game.getChildrenCopy().get(game.getChildCount() - 1), d.top(MainMenuScene.class));
    }

    AlertDialog dialog(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the title so that a different dialog fails here.
        assertEquals(title, shadowOf(a).getTitle().toString());
        return a;
    }

    void click(AlertDialog a, int button) {
        a.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click must also dismiss the dialog.
        assertFalse(a.isShowing());
    }

    LevelProgress progress(int level) {
        LevelProgress p = new LevelProgress();
        // Replaces the level's progress with a fresh object; tests then edit the returned one in
        // place.
        game.getSaveData().levels.put(game.getGame(level).getLevelId(), p);
        return p;
    }

    @Test
    public void a_wheelBouncesToANewFaceAndBackFinishes() {
        MainMenuScene menu = d.top(MainMenuScene.class);
        // Set before the tap on the wheel at (155, 195); the spin is then followed for at most 300
        // steps of 0.03 s.
        menu.lastIndex = 1;
        d.tap(155, 195);
        boolean fell = false;
        for (int i = 0; i < 300 && menu.spinning; i++) {
            d.frames(0.03f);
            // fell records whether the wheel ever dropped below the menu's height.
            fell |= menu.wheel.y > menu.getHeight();
        }
        assertTrue(fell);
        assertEquals(6, menu.spinCount);
        // It ends with spinCount 6, resting at stopY within 0.01.
        assertEquals(menu.stopY, menu.wheel.y, 0.01f);
        assertTrue(frame().contains(GameAssets.marbleBitmaps[1]));
        d.back();
        // On the menu the back key finishes the activity.
        assertTrue(d.activity.isFinishing());
    }

    @Test
    public void b_levelSelectPagesAndLocks() {
        // Level 0 passed unlocks level 1; with easy mode, level 1's unlockFailCount failures
        // unlock level 2, and level 2, one failure short, leaves level 3 locked.
        progress(0).passedCount = 1;
        game.getSaveData().easyModeOn = true;
        progress(1).failedCount = PlayGamesManager.unlockFailCount;
        progress(2).failedCount = PlayGamesManager.unlockFailCount - 1;
        d.tap(280, 640);
        LevelSelectScene time = d.top(LevelSelectScene.class);
        assertEquals(GameMode.TIME, time.mode);
        d.frames(1.5f);
        List<Object> f = frame();
        assertTrue(f.contains(GameAssets.leftArrowMutedBitmap));
        // Texts are recorded as drawn, so " 16 " present and " 17 " absent mean the first page
        // ends at 16.
        assertTrue(f.contains(" 16 "));
        assertFalse(f.contains(" 17 "));
        assertTrue(time.cells[0].selected && time.cells[1].selected && time.cells[2].selected);
        assertFalse(time.cells[3].selected);
        // The fourth cell, at x 40 + 3*180 + 90 = 670, is locked: no game is selected and the
        // scene stays.
        d.tap(40 + 180 * 3 + 90, 140);
        assertNull(game.selectedGame);
        assertSame(time, d.top(LevelSelectScene.class));
        // Three taps on the arrow at (460, 850) bring page 2, counting from 0, which shows level
        // 48.
        for (int i = 0; i < 3; i++) d.tap(460, 850);
        assertEquals(2, time.page);
        f = frame();
        assertTrue(f.contains(GameAssets.playBitmap) && f.contains(" 48 "));
        // There the left arrow is no longer muted and the page's last cell is locked.
        assertFalse(f.contains(GameAssets.leftArrowMutedBitmap) || time.cells[15].selected);
        d.tap(400, 1040);
        assertMenu();
        d.tap(520, 640);
        // The second mode button opens a STROKES level select.
        assertEquals(GameMode.STROKES, d.top(LevelSelectScene.class).mode);
        d.frames(1.5f);
        d.back();
        assertMenu();
    }

    @Test
    public void c_statsWheelShowsOneStarPerBadgeAndWins() {
        LevelProgress p = progress(0);
        p.passedCount = 7;
        p.achievements.add("a");
        p.achievements.add("b");
        progress(5).achievements.add("c");
        d.tap(160, 880);
        d.frames(1.5f);
        List<Object> f = frame();
        int stars = 0;
        // Stars counted by identity: two badges on level 0 and one on level 5 give 3.
        for (Object o : f) if (o == GameAssets.starBitmap) stars++;
        assertEquals(3, stars);
        assertTrue(f.contains("7"));
        d.tap(400, 1040);
        assertMenu();
        d.tap(160, 880);
        d.frames(1.5f);
        d.back();
        assertMenu();
    }

    @Test
    public void d_optionsToggleSoundColoursEasyModeAndReset() {
        d.tap(400, 880);
        d.frames(1.5f);
        // Cleared so the checks below see only sounds from these taps.
        shadowOf(GameAssets.soundPool).clearPlayed();
        d.tap(280, 280);
        assertFalse(shadowOf(GameAssets.soundPool).wasResourcePlayed(R.raw.blip));
        assertTrue(frame().contains(GameAssets.speakerOffBitmap));
        d.tap(280, 280);
        // Turned back on, the toggle plays its blip.
        assertTrue(shadowOf(GameAssets.soundPool).wasResourcePlayed(R.raw.blip));
        assertTrue(frame().contains(GameAssets.speakerOnBitmap));

        // Kept to compare after each colour-mode toggle: changed after the first, the same after
        // the second.
        Bitmap regular = GameAssets.carminMarble;
        for (int round = 0; round < 2; round++) {
            d.tap(520, 280);
            assertTrue(frame().contains(round == 0 ? GameAssets.colorsColorblindBitmap : GameAssets.colorsRegularBitmap));
            d.tap(400, 1040);
            // Lets posted work run before the menu check.
            shadowOf(Looper.getMainLooper()).idle();
            assertMenu();
            assertEquals(round == 0, !GameAssets.carminMarble.sameAs(regular));
            for (Bitmap m : new Bitmap[] {GameAssets.violetMarble, GameAssets.orangeRedMarble, GameAssets.royalBlueMarble}) {
                int c = m.getPixel(m.getWidth() / 2, m.getHeight() / 2);
                // The marble's centre pixel must not be grey in either mode.
                assertFalse(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
            }
            d.tap(400, 880);
            d.frames(1.5f);
        }

        d.tap(280, 520);
        // Set by the tap itself, before the dialog is dismissed.
        assertTrue(game.getSaveData().easyModeOn);
        click(dialog("Easy Mode Activated"), DialogInterface.BUTTON_POSITIVE);

        progress(0).passedCount = 1;
        SaveData kept = game.getSaveData();
        d.tap(520, 520);
        // Cancelling keeps the same SaveData object and its one level.
        click(dialog("Reset History and Settings"), DialogInterface.BUTTON_NEGATIVE);
        assertSame(kept, game.getSaveData());
        assertEquals(1, game.getSaveData().levels.size());
        d.tap(520, 520);
        click(dialog("Reset History and Settings"), DialogInterface.BUTTON_POSITIVE);
        // Confirming empties the level progress.
        assertTrue(game.getSaveData().levels.isEmpty());
        assertMenu();

        d.tap(400, 880);
        d.frames(1.5f);
        d.back();
        assertMenu();
    }

    @Test
    public void scaledChildBoundsAndKeptPreferenceWidthFollowTheTree() {
        SceneNode parent = new SceneNode(10, 10, 100, 100);
        parent.setScale(2, 2);
        SceneNode child = new SceneNode(5, 5, 10, 10);
        child.setScale(0.5f, 0.5f);
        parent.addChild(child);
        RectF b = new RectF();
        child.computeBounds(b);
        // Left = 10 + 5*2 = 20 and width 10 * 0.5 * 2 = 10, so right is 30; the same holds for y.
        assertEquals(new RectF(20, 20, 30, 30), b);
        // a stack keeping its children's widths narrows when the widest one leaves
        SceneNode stack = new SceneNode(new HorizontalStackLayout(WidthMode.KEEP_PREFERENCE));
        SceneNode wide = new SceneNode(300, 20);
        stack.addChild(wide);
        stack.addChild(new SceneNode(100, 20));
        stack.removeChild(wide);
        stack.refreshSize();
        // Read after refreshSize(), which brings the width to the remaining child's 100.
        assertEquals(100, stack.getWidth(), 0);
    }

    Intent started() {
        // Null when no further activity was started.
        return shadowOf(d.activity).getNextStartedActivity();
    }

    @Test
    public void e_aboutScreenLinks() {
        d.tap(640, 880);
        d.frames(1.5f);
        // About screen opened at (640, 880): web link at (400, 520), then mail, Twitter and rating
        // along y 760.
        d.tap(400, 520);
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http", web.getData().getScheme());
        d.tap(160, 760);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        d.tap(400, 760);
        assertTrue(started().getDataString().startsWith("https://twitter.com/"));
        d.tap(640, 760);
        click(dialog("Rate Sort Mania"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.bravotec.sortmania", started().getDataString());
        d.tap(640, 760);
        click(dialog("Rate Sort Mania"), DialogInterface.BUTTON_NEGATIVE);
        // Declining the rating dialog starts nothing.
        assertNull(started());
        d.tap(400, 1040);
        assertMenu();
        d.tap(640, 880);
        d.frames(1.5f);
        d.back();
        assertMenu();
    }

    @Test
    public void f_endingScreenFromTheLastLevel() {
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every MediaPlayer shadow created is kept so the last one can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers a 60000 ms length for the ending track's resource, so the player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + d.activity.getPackageName() + "/" + R.raw.theend2),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        GameBoard last = game.getGame(game.getGameCount() - 1);
        progress(game.getGameCount() - 1).passedCount = 1;
        last.setMode(GameMode.TIME);
        last.solved = true;
        // The last level is marked passed and solved, and its level screen is added directly and
        // passed to the menu's endAfter.
        d.top(MainMenuScene.class).endAfter(game.addLevelScreen(last));
        d.frames(6);
        // (400, 1075) on that screen opens the ending.
        d.tap(400, 1075);
        EndingScreen end = d.top(EndingScreen.class);
        assertNotNull(end);
        d.frames(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        List<Object> f = frame();
        // Three seconds in, the first line is fully opaque; five seconds later its alpha is below
        // 128.
        assertEquals(255, f.get(f.indexOf("And so in the end,") + 1));
        d.frames(5);
        f = frame();
        assertTrue((Integer) f.get(f.indexOf("And so in the end,") + 1) < 128);
        d.back();
        assertMenu();
        // Also opened directly, the ending screen's button at (400, 1040) returns to the menu.
        d.top(MainMenuScene.class).endAfter(game.addEndingScreen());
        d.frames(2);
        d.tap(400, 1040);
        assertMenu();
    }

    @Test
    public void levelScreenBackGoesToItsModesLevelSelectAndMenuButtonHome() {
        GameBoard first = game.getGame(0);
        progress(0).failedCount = 1;
        first.setMode(GameMode.STROKES);
        d.top(MainMenuScene.class).endAfter(game.addLevelScreen(first));
        d.frames(6);
        // Back from a STROKES level screen goes to the STROKES level select, not the menu.
        d.back();
        d.frames(1.5f);
        assertEquals(GameMode.STROKES, d.top(LevelSelectScene.class).mode);
        d.top(LevelSelectScene.class).endAfter(game.addLevelScreen(first));
        d.frames(6);
        // (80, 1080) on the level screen leads straight to the menu.
        d.tap(80, 1080);
        assertMenu();
    }

    @Test
    public void g_hiddenCornerTaps() {
        // Corner taps at y 50, left at x 50 or right at x 750: left, right, right, left turns
        // stats on and brings the fps text.
        for (int corner : new int[]{0, 1, 1, 0}) d.tap(50 + 700 * corner, 50);
        assertTrue(game.showStats);
        assertTrue(frame().toString().contains("fps: "));
        // Right, right, right, left, right unlocks every level, so each cell is selected.
        for (int corner : new int[]{1, 1, 1, 0, 1}) d.tap(50 + 700 * corner, 50);
        assertTrue(game.allUnlocked);
        d.tap(280, 640);
        d.frames(1.5f);
        for (LevelCell cell : d.top(LevelSelectScene.class).cells) assertTrue(cell.selected);
    }
}
