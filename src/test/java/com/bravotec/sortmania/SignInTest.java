/*
 * Plays the game through the Driver, taps points in an 800 by 1422 pixel space and answers the
 * alert dialogs that sign-in and sign-out raise. It then checks what the games client records.
 * Sign-in completes in a task posted to the main looper, so every step that may sign in idles that
 * looper before checking. Text on screen is caught from drawText calls on the Driver's canvas.
 * Play Games screens are checked through the activities started for a result.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;

import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.google.android.gms.games.c;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in, scores, achievements and leaderboards through the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class SignInTest {
    /**
     * Set by start; every helper below reads it, so start must run first in each test.
     */
    Driver d;
    /**
     * Filled only by the drawText override in start; shows clears it before each check.
     */
    final List<String> texts = new ArrayList<String>();

    Driver start(boolean account) {
        if (account)
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@example.com", "com.google"));
        d = new Driver();
        d.canvas = new Canvas(Bitmap.createBitmap(800, 1422, Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String t, float x, float y, Paint p) { texts.add(t); }
        };
        d.frames(1.5f);
        return d;
    }

    /**
     * Idles the main looper so that a posted dialog exists, then checks its title and clicks the
     * button. It idles again so that a sign-in posted by the click completes, then runs 1.5
     * seconds of frames for the next screen.
     */
    void answer(String title, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(a).getTitle().toString());
        a.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.frames(1.5f);
    }

    /**
     * Runs one 0.05 second frame into a cleared list, so only text drawn in the current frame
     * counts, matched as a whole string.
     */
    boolean shows(String text) {
        texts.clear();
        d.frames(0.05f);
        return texts.contains(text);
    }

    /**
     * The games client held by the activity, where submitted scores and unlocked achievements are
     * kept.
     */
    c client() {
        return d.activity.e();
    }

    /**
     * Polls up to 50 times, 100 ms apart, idling the main looper in between, so it waits about
     * five seconds before giving null; each intent found is consumed, so a later call sees only
     * newer ones.
     */
    IntentForResult opened() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            IntentForResult started = shadowOf(d.activity).getNextStartedActivityForResult();
            if (started != null) return started;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** From the main menu, level 1 in TIME mode, ended at once by the back key: the result screen follows. */
    void loseLevelOne() {
        d.enter(GameMode.TIME, 0);
        d.back();
        // Six seconds of frames let the ended round reach the result screen.
        d.frames(6);
    }

    /** Level 3, the first with leaderboards, opened by passes of the two before it. */
    GameBoard levelThree() {
        for (int i = 0; i < 2; i++) {
            // The progress goes into the save map directly, so no rounds are played for these two
            // levels.
            LevelProgress passed = new LevelProgress();
            passed.passedCount = 1;
            d.game.getSaveData().levels.put(d.game.getGame(i).getLevelId(), passed);
        }
        return d.enter(GameMode.TIME, 2);
    }

    /** Back from the result screen to the level select, then to the main menu. */
    void toMenu() {
        d.back();
        d.frames(1.5f);
        d.back();
        d.frames(1.5f);
    }

    /** Taps the centre of the sprite that shows the given bitmap. */
    void tapSprite(SceneNode node, Bitmap shown) throws Exception {
        // Reads the private field named bitmap by reflection, so renaming that field in
        // BitmapSprite breaks this helper.
        Field bitmap = BitmapSprite.class.getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        if (node instanceof BitmapSprite && bitmap.get(node) == shown) {
            RectF at = new RectF(), all = new RectF();
            node.computeBounds(at);
            d.game.computeBounds(all);
            // Scales scene coordinates to the 800-wide tap space: if the game spans 1600 units
            // from left 0, s is 2 and a sprite centred at x 1000 is tapped at 500.
            float s = all.width() / 800;
            d.tap((at.centerX() - all.left) / s, (at.centerY() - all.top) / s);
        }
        // Recurses into every child even after a match, so each sprite showing the bitmap is
        // tapped.
        for (SceneNode child : node.getChildrenCopy())
            tapSprite(child, shown);
    }

    @Test
    public void optionsSignInShowsThePlayerAndSignOutAsks() {
        start(true);
        d.tap(400, 880);
        d.frames(1.5f);
        d.tap(400, 760);
        answer("Sign in", DialogInterface.BUTTON_POSITIVE);
        // Success sets the player and switches the menu's sign-in icon to the person bitmap.
        assertTrue(d.game.isSignedIn());
        assertSame(GameAssets.personBitmap, d.top(MainMenuScreen.class).signInIcon());
        d.back();
        // The name shown is the account name, which sign-in uses as the player's display name.
        assertTrue(shows("ann@example.com"));

        d.tap(400, 1130);
        // The negative button on the sign-out prompt keeps the player signed in; only the positive
        // one signs out.
        answer("Sign out", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(d.game.isSignedIn());
        d.tap(400, 1130);
        answer("Sign out", DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.game.isSignedIn());
        assertFalse(shows("ann@example.com"));
    }

    @Test
    public void signInWithoutAccountFails() {
        start(false);
        d.tap(400, 880);
        d.frames(1.5f);
        d.tap(400, 760);
        answer("Sign in", DialogInterface.BUTTON_POSITIVE);
        // With no com.google account, sign-in sets no player, so none is reported.
        assertFalse(d.game.isSignedIn());
        assertNull(d.game.getPlayer());
    }

    @Test
    public void signedOutScreensAskFirstThenOpenOnceSignedIn() throws Exception {
        start(true);
        d.tap(160, 880);
        d.frames(1.5f);
        d.tap(320, 600);
        answer("Sign in", DialogInterface.BUTTON_NEGATIVE);
        // Declining opens nothing; opened waits its full five seconds before returning null.
        assertNull(opened());
        d.tap(480, 600);
        answer("Sign in", DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.game.isSignedIn());
        // Accepting signs in and then opens the tapped screen under request code 5001.
        assertEquals(5001, opened().requestCode);
        d.tap(320, 600);
        // Now signed in, the tap opens its screen with no dialog to answer; the action must match
        // the client's all-leaderboards intent.
        IntentForResult all = opened();
        assertEquals(5000, all.requestCode);
        assertEquals(client().getAllLeaderboardsIntent().getAction(), all.intent.getAction());

        d.tap(400, 1040);
        d.frames(1.5f);
        GameBoard three = levelThree();
        d.back();
        d.frames(6);
        d.tap(565, 655);
        d.frames(1.5f);
        // Taps every sprite that draws the earth bitmap; the leaderboard it opens must use request
        // code 5002 and carry the level's label as its leaderboardId extra.
        tapSprite(d.game, GameAssets.earthBitmap);
        IntentForResult board = opened();
        assertEquals(5002, board.requestCode);
        assertEquals(three.level.label, board.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void passedRoundSubmitsItsScoresAndSignInPushesSavedOnes() {
        start(true);
        GameBoard board = levelThree();
        d.sort(board);
        d.frames(6);
        LevelProgress p = d.game.getProgress(board.getLevelId());
        // The time score sits first in passedScores and the strokes score first in failedScores;
        // neither is pushed while signed out.
        Score time = (Score) p.passedScores.get(0), strokes = (Score) p.failedScores.get(0);
        assertFalse(time.pushed || strokes.pushed);
        d.game.signIn();
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-in pushes saved scores. The time goes to the label board in hundredths, so 12.34
        // becomes 1234, and the strokes go to the hint board as a whole number.
        assertEquals(Collections.singletonList((long) Math.round(time.value * 100)), client().getScores(board.level.label));
        assertEquals(Collections.singletonList((long) strokes.value), client().getScores(board.level.hint));
        assertTrue(time.pushed && strokes.pushed);

        toMenu();
        // A second pass, now signed in, submits straight away, so each board holds two scores.
        d.sort(d.enter(GameMode.TIME, 2));
        d.frames(6);
        assertEquals(2, client().getScores(board.level.label).size());
        assertEquals(2, client().getScores(board.level.hint).size());
    }

    @Test
    public void goalsUnlockTheirAchievementOnceWhenSignedIn() {
        start(true);
        LevelProgress five = new LevelProgress();
        five.passedCount = 5;
        // Five passes of the level at index 3 are saved before any round, so the goal is already
        // met when the first round ends.
        d.game.getSaveData().levels.put(d.game.getGame(3).getLevelId(), five);
        loseLevelOne();
        // While signed out, ending a round unlocks nothing.
        assertTrue(client().getAchievements().isEmpty());
        toMenu();

        d.game.signIn();
        shadowOf(Looper.getMainLooper()).idle();
        loseLevelOne();
        toMenu();
        loseLevelOne();
        String wins5 = d.activity.getString(R.string.achievement_5_wins);
        // Two rounds end while signed in, yet the client, which records every unlock call, holds
        // the id only once.
        assertEquals(Collections.singletonList(wins5), client().getAchievements());
    }
}
