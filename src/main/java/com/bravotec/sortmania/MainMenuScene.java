/*
 * Main menu scene with a bouncing marble button, buttons for level select in both modes, the stats
 * panel, settings and info, and a signed-in player row. The constructor only adds the striped
 * background and an empty playerGroup. onRunning calls buildUi to fill it, and onUpdate relies on
 * the wheelButton made there. onUpdate drives the marble's fall-and-bounce animation. Two
 * invisible corner tap areas feed recordInput, which toggles game.showStats or game.allUnlocked
 * when the latest taps match fixed sequences. Sign-in messages show or hide the player row.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.games.Player;
import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.RippleSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HeightMode;
import com.bravotec.sortmania.scene.layout.VerticalAlign;
import com.bravotec.sortmania.scene.layout.VerticalStackLayout;

import java.util.ArrayList;

public class MainMenuScene extends FadeSprite {
    private static final String TAG = MainMenuScene.class.getSimpleName();

    protected PlayGamesManager game;

    /**
     * Recent corner taps as Integer 0 or 1, oldest first, capped at 20 entries by recordInput.
     */
    protected ArrayList history = new ArrayList();

    protected BitmapSprite wheelButton;
    protected float velocity = 0f;
    protected float stopY = 195.5f;
    /**
     * The marble's centre is (x, y) and size is its half-width, so the button spans x - size to x
     * + size.
     */
    protected Body wheel = new Body(155f, stopY, 38.5f);
    protected boolean spinning = false;
    protected int lastIndex = 0;

    protected SceneNode optionsGroup;
    protected BitmapSprite avatarLabel;
    protected SceneNode playerGroup;

    protected int labelColor = Palette.DARK_BLUE;

    public MainMenuScene(PlayGamesManager g) {
        game = g;

        fadeInDuration = 0;
        fadeOutDuration = 0;

        setLayout(new FitLayout());
        Paint rearPaint = new Paint();
        rearPaint.setColor(Palette.PALE_BLUE);
        Paint midPaint = new Paint();
        midPaint.setColor(Palette.ICE_BLUE);
        Paint frontPaint = new Paint();
        frontPaint.setColor(Palette.ACCENT);

        WheelBackground background = new WheelBackground(this, rearPaint);
        background.setPaints(rearPaint, midPaint, frontPaint);
        background.setBackgroundColor(0);
        addChild(background);

        playerGroup = new SceneNode();
        addChild(playerGroup);
    }


    /**
     * Bounces in the current spin; when it reaches 6, onUpdate snaps the marble to rest.
     */
    protected int spinCount = 0;

    /**
     * y grows downward. From rest, startSpin leaves velocity at 0, so the marble first falls under
     * gravity of 2000 units per second squared. It drops off the bottom, reappears at -size with a
     * new bitmap, and falls onto stopY. Each position step uses the velocity from before this
     * frame's gravity is added. While idle, once running time is above 3, each update has a 1 in
     * 1000 chance to start a spin.
     */
    @Override
    public void onUpdate(float t) {
        if (spinning) {
            float nexty = wheel.y + velocity * t;
            velocity += 2000f * t;
            // bounce when crossing the resting position
            if (wheel.y < stopY && nexty >= stopY) {
                spinCount++;
                // Reverse and damp the velocity: the kept fraction is 0.6 minus |v|*0.0002, and
                // the loss is capped at 0.2. At v 500 it keeps 0.5, giving -250; at v 2000 it
                // keeps 0.4, giving -800.
                velocity = -velocity * (0.6f - Math.min(0.2f, Math.abs(velocity * 0.0002f)));
                // Placed just above stopY so the next downward crossing still passes the wheel.y <
                // stopY test.
                nexty = stopY - 0.001f;
            }
            wheel.y = nexty;
            // Wraps only once the whole marble is below the scene's height.
            if (wheel.y - wheel.size > getHeight()) {
                wheel.y = -wheel.size;
                wheelButton.setBitmap(randomWheelBitmap());
            }
            if (spinCount >= 6) {
                velocity = 0f;
                wheel.y = stopY;
                spinning = false;
            }
            wheelButton.setPosition(wheel.x - wheel.size, wheel.y - wheel.size);
        } else {
            if (getRunningTime() > 3 && GraphicsUtil.randomInt(1000) == 0) {
                startSpin();
            }
        }
    }

    /**
     * When the 21st entry arrives, entries 1 to 20 are copied, which drops the oldest. Only one
     * toggle fires per tap, because the stats sequence 0,1,1,0 is checked first and returns.
     * History is not cleared after a match, so its entries can still count toward a later
     * sequence.
     */
    protected void recordInput(int i) {
        history.add(i);
        if (history.size() > 20) {
            ArrayList trimmed = new ArrayList();
            for (int j = 1; j <= 20; ++j) {
                trimmed.add(history.get(j));
            }
            history = trimmed;
        }
        int[] statsToggleCode = {0, 1, 1, 0};
        if (matchesSequence(statsToggleCode)) {
            game.showStats = !game.showStats;
            return;
        }
        int[] unlockAllCode = {1, 1, 1, 0, 1};
        if (matchesSequence(unlockAllCode)) {
            game.allUnlocked = !game.allUnlocked;
            return;
        }
    }

    /**
     * Compares inputs with the last inputs.length entries of history. For example, history
     * [1,0,1,1,0] and inputs {0,1,1,0} compare entries 1 to 4 and match. A history shorter than
     * inputs never matches.
     */
    public boolean matchesSequence(int[] inputs) {
        boolean found = false;
        if (history.size() >= inputs.length) {
            found = true;
            for (int j = 0; j < inputs.length; ++j) {
                if (inputs[j] != (Integer) history.get(history.size() - inputs.length + j)) {
                    found = false;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void onMessage(String m, Object[] o) {
        if (m == "PLAYER_SIGN_IN") {
            showPlayerName();
        } else if (m == "PLAYER_SIGN_OUT") {
            hidePlayerName();
        }
    }

    /**
     * Back ends this scene and asks game to finish the activity; other keys are not consumed.
     */
    @Override
    public synchronized boolean onKeyEvent(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                requestEnd();
                game.finishActivity();
                consumed = true;
                break;
        }
        return consumed;
    }


    @Override
    public void onRunning() {
        buildUi();
    }

    /**
     * The title bitmap is drawn 700 wide, with its height scaled by integer math to keep the
     * aspect ratio; a 1400 by 600 bitmap becomes 700 by 300. optionsGroup must exist before
     * showPlayerName or hidePlayerName runs, since both return early while it is null.
     */
    public void buildUi() {
        BitmapSprite background = new BitmapSprite(
                50,
                123,
                700,
                GameAssets.sortmania3bBitmap.getHeight() * 700 / GameAssets.sortmania3bBitmap.getWidth(),
                GameAssets.sortmania3bBitmap);
        playerGroup.addChild(background);


        // wheel button
        wheelButton = new BitmapSprite(
                wheel.x - wheel.size,
                wheel.y - wheel.size,
                wheel.size * 2f,
                wheel.size * 2f,
                randomWheelBitmap());
        wheelButton.setOnClickListener(new SpinAction(this));
        playerGroup.addChild(wheelButton);


        BitmapSprite trophyButton = new BitmapSprite(240, 600, 80, 80, GameAssets.clockThickBitmap);
        trophyButton.setOnClickListener(new TimeStatAction(this));
        playerGroup.addChild(RippleSprite.createRipple(trophyButton, Palette.ACCENT, 1f, 3f));
        playerGroup.addChild(trophyButton);

        BitmapSprite infoButton = new BitmapSprite(480, 600, 80, 80, GameAssets.countBitmap);
        infoButton.setOnClickListener(new StrokesStatAction(this));
        playerGroup.addChild(RippleSprite.createRipple(infoButton, Palette.ACCENT, 3.5f, 3f));
        playerGroup.addChild(infoButton);

        BitmapSprite facebookButton = new BitmapSprite(120, 840, 80, 80, GameAssets.trophyThickBitmap);
        facebookButton.setOnClickListener(new BoardAction(this));
        playerGroup.addChild(facebookButton);

        BitmapSprite moreButton = new BitmapSprite(360, 840, 80, 80, GameAssets.settingsBitmap);
        moreButton.setOnClickListener(new ModeAction(this));
        playerGroup.addChild(moreButton);

        BitmapSprite zOptionsButton = new BitmapSprite(600, 840, 80, 80, GameAssets.infoBitmap);
        zOptionsButton.setOnClickListener(new OptionAction(this));
        playerGroup.addChild(zOptionsButton);


        VerticalStackLayout optionsLayout = new VerticalStackLayout(HeightMode.KEEP_PREFERENCE);
        optionsLayout.setVerticalAlign(VerticalAlign.CENTER);
        optionsGroup = new SceneNode(optionsLayout);
        avatarLabel = new BitmapSprite(60, 60, GameAssets.personUnknownBitmap);

        if (game.isSignedIn()) {
            showPlayerName();
        } else {
            hidePlayerName();
        }

        // Transparent 100 by 100 tap areas in the top-left and top-right corners feed 0 and 1 to
        // recordInput.
        SceneNode playerPanel = new SceneNode(0, 0, 100, 100);
        playerPanel.setOnClickListener(new SelectFirstAction(this));
        playerGroup.addChild(playerPanel);

        SceneNode diagnostics = new SceneNode(700, 0, 100, 100);
        diagnostics.setOnClickListener(new SelectSecondAction(this));
        playerGroup.addChild(diagnostics);
    }

    /**
     * Returns the bitmap at the index picked on the previous call and stores a fresh random index
     * for the next call, so the first call returns index 0. The read happens under
     * GameAssets.bitmapLock.
     */
    public Bitmap randomWheelBitmap() {
        int last = this.lastIndex;
        synchronized (GameAssets.bitmapLock) {
            int newId = GraphicsUtil.randomInt(GameAssets.marbleBitmaps.length);
            lastIndex = newId;
            return GameAssets.marbleBitmaps[last];
        }
    }

    /**
     * Velocity is left as it is; at rest it is 0, so a spin starts with a fall.
     */
    public void startSpin() {
        spinning = true;
        spinCount = 0;
    }

    /**
     * optionsGroup is detached and emptied before it is rebuilt, so repeated sign-in messages
     * leave only one copy. The row holds the avatar, a 20 by 20 spacer and the player name, or
     * "???" when game.getPlayer returns null. Tapping the row opens the sign-out dialog.
     */
    public void showPlayerName() {
        if (playerGroup == null || optionsGroup == null) {
            return;
        }
        playerGroup.removeChild(optionsGroup);

        optionsGroup.clearChildren();

        avatarLabel.setBitmap(GameAssets.personScaledBitmap);
        optionsGroup.addChild(avatarLabel);
        optionsGroup.addChild(new SceneNode(20, 20));

        Player p = game.getPlayer();
        String s = null;
        if (p == null) {
            Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
            s = "???";
        } else {
            s = p.c();
        }
        TextLabel l = new TextLabel(s);
        l.setFitMode(FitMode.FIXED_SIZE);
        l.setAlignment(Anchor.BOTTOM_LEFT);
        l.setBackgroundColor(0);
        l.setTextColor(Palette.SLATE_BLUE);
        l.setTextSize(32);

        l.setClipChildren(false);
        l.setPrefWidth(l.getPrefWidth() + 2);

        optionsGroup.addChild(l);

        optionsGroup.setOnClickListener(new RefreshAction(this));

        SceneNode.addCentered(playerGroup, optionsGroup, 1100);
    }

    /**
     * Detaches the row and drops its click handler; its children stay until the next
     * showPlayerName rebuilds them.
     */
    public void hidePlayerName() {
        if (playerGroup == null || optionsGroup == null) {
            return;
        }

        playerGroup.removeChild(optionsGroup);

        optionsGroup.setOnClickListener((Renderer) null);
    }

}
