/*
 * Launches the app through its launcher intent, then checks the level set and that the main menu
 * scene is a child of the game. It renders 120 frames by hand into a bitmap and saves that as a
 * PNG. The loading dialog is built by calling the activity's protected dialog factory through
 * reflection. Both tests use the same 400 by 711 dp xhdpi screen.
 */
package com.bravotec.sortmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bravotec.sortmania.effects.SceneNode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as a launcher does and plays the host's part for the screen: frames go through
 * GameView.updateScene and GameView.draw into a bitmap, written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h711dp-xhdpi")
public class StartTest {

    @Test
    public void launcherStartsMainMenuWithAllLevels() throws Exception {
        // Limited to the app's own package, so exactly one launcher activity must resolve; a
        // second LAUNCHER activity fails the size check.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // The cast requires the launcher activity to be a ColorSortActivity; setup runs it through
        // create, start and resume.
        ColorSortActivity activity = (ColorSortActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        // Assumes the game surface is the first child of the content view.
        GameSurfaceView surface = (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        GameRenderer view = surface.renderer;
        PlayGamesManager game = view.getRenderer();
        assertEquals(48, game.getGameCount());
        // each level's finger tiers ask for more time under par as they rise
        for (int i = 0; i < game.getGameCount(); i++) {
            // Reads the first three extras of every level as SpeedGoal, so a level with fewer
            // extras or another type there throws.
            Extra[] tiers = game.getGame(i).level.extras;
            assertTrue(((SpeedGoal) tiers[0]).seconds < ((SpeedGoal) tiers[1]).seconds && ((SpeedGoal) tiers[1]).seconds < ((SpeedGoal) tiers[2]).seconds);
        }
        // a level derived from its prototype keeps the prototype's friction and ball radius
        assertEquals(10, game.getGame(0).level.friction, 0);
        assertEquals(36, game.getGame(0).level.ballRadius, 0);
        boolean menu = false;
        for (SceneNode child : game.getChildrenCopy())
            menu |= child instanceof MainMenuScene;
        assertTrue(menu);

        // Math.max keeps both sides at least 1, since createBitmap rejects a zero size, which a
        // view not yet laid out can report.
        Bitmap screen = Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()), Bitmap.Config.ARGB_8888);
        // 120 steps of 1/30 s make four seconds of game time; each draw goes over the same bitmap,
        // so the file holds the last frame.
        for (int i = 0; i < 120; i++) {
            view.updateScene(1 / 30f);
            view.draw(new Canvas(screen));
        }
        // A relative path resolved against the working directory; FileOutputStream throws if the
        // target folder is missing.
        File out = new File("target/screen.png");
        try (FileOutputStream png = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        assertTrue(out.length() > 0);
    }

    @Test
    public void loadingDialogIsBuilt() throws Exception {
        ColorSortActivity activity = Robolectric.buildActivity(ColorSortActivity.class).setup().get();
        // With id 1000 the dialog must contain a ProgressBar under android.R.id.progress.
        Method create = ColorSortActivity.class.getDeclaredMethod("onCreateDialog", int.class);
        create.setAccessible(true);
        Dialog loading = (Dialog) create.invoke(activity, 1000);
        assertNotNull(loading);
        assertTrue(loading.findViewById(android.R.id.progress) instanceof ProgressBar);
    }
}
