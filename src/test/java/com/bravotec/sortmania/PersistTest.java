/*
 * Plays through the options screen and a first win, then restarts the activity and checks what the
 * fresh instance reads back; a second pass resets everything and checks that the defaults return.
 * A last test plants broken stored data and expects the defaults instead of a failure.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings and progress saved on pause and found again by the next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class PersistTest {

    /**
     * Idling the main looper first lets the dialog posted by the tap appear; idling afterwards
     * runs what the click posts.
     */
    void confirm(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Driver restart(Driver d) {
        // The full pause, stop and destroy comes before the new Driver, so its activity starts
        // only from what was stored.
        d.controller.pause().stop().destroy();
        return new Driver();
    }

    @Test
    public void passedRoundAndSettingsSurviveARestartUntilReset() {
        Driver d = new Driver();
        d.frames(1.5f);
        // Options at (400, 880); then sound, colour mode and easy mode, whose confirm dialog is
        // accepted, then back to the menu at (400, 1040).
        d.tap(400, 880);
        d.frames(1.5f);
        d.tap(280, 280);
        d.tap(520, 280);
        d.tap(280, 520);
        confirm(DialogInterface.BUTTON_POSITIVE);
        d.tap(400, 1040);
        shadowOf(Looper.getMainLooper()).idle();
        d.frames(1.5f);
        // One TIME win of level 0 is enough to unlock level 1 but not level 2.
        d.sort(d.enter(GameMode.TIME, 0));
        d.frames(6);

        d = restart(d);
        SaveData saved = d.game.getSaveData();
        assertTrue(d.game.isUnlocked(1));
        assertFalse(d.game.isUnlocked(2));
        LevelProgress first = d.game.getProgress(d.game.getGame(0).getLevelId());
        assertEquals(1, first.passedCount);
        assertFalse(first.achievements.isEmpty());
        assertFalse(saved.soundOn);
        assertEquals(1, saved.colorMode);
        assertTrue(saved.easyModeOn);

        d.frames(1.5f);
        d.tap(400, 880);
        d.frames(1.5f);
        // The reset button, confirmed; all three settings go back to their defaults.
        d.tap(520, 520);
        confirm(DialogInterface.BUTTON_POSITIVE);
        d = restart(d);
        assertFalse(d.game.isUnlocked(1));
        assertTrue(d.game.getSaveData().soundOn);
        assertFalse(d.game.getSaveData().easyModeOn);
    }

    @Test
    public void savedDataThatIsNoJsonIsIgnored() {
        // Stored text cut off mid-object, so it cannot parse as JSON.
        RuntimeEnvironment.getApplication().getSharedPreferences("ColorSortActivity", Context.MODE_PRIVATE)
                .edit().putString("gameData", "{\"soundOn\":false,").commit();
        Driver d = new Driver();
        assertTrue(d.game.getSaveData().soundOn);
        assertTrue(d.game.getSaveData().levels.isEmpty());
    }
}
