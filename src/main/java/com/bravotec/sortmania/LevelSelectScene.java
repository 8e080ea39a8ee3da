/*
 * Paged level picker for one GameMode, with 16 levels per page. The constructor only sets up the
 * bubble background. The grid, the arrow buttons and the back button are built in onFadeIn, which
 * ends with restorePage, so refreshCells must not run before that. refreshCells maps each cell to
 * level page*16 plus its slot, and it is reused by the page actions and by LevelCell taps.
 */
package com.bravotec.sortmania;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.bravotec.sortmania.scene.layout.MarginLayout;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;
import com.bravotec.sortmania.scene.layout.SplitLayout;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.ScalableOval;

public class LevelSelectScene extends FadeSprite {
    private final static String TAG = LevelSelectScene.class.getSimpleName();

    protected PlayGamesManager game;

    protected int cellColor = Palette.DARK_BLUE;
    protected BitmapSprite prevButton;
    protected BitmapSprite nextButton;
    /**
     * Filled in onFadeIn; refreshCells walks all 16 entries, so every slot must be set first.
     */
    protected LevelCell[] cells = new LevelCell[16];

    protected int page = 0, levelCount = 0;
    protected GameMode mode;

    public LevelSelectScene(PlayGamesManager p, GameMode mode) {
        this.mode = mode;
        this.game = p;
        levelCount = p.getGameCount();

        setLayout(new FitLayout());
        Paint g = new Paint();
        g.setColor(Color.argb(255, 0xBB, 0xD5, 0xEA));

        BubbleBackground bg = new BubbleBackground(g);
        bg.setBackgroundColor(Color.WHITE);
        addChild(bg);
        fadeInDuration = GameAssets.sceneFadeInDuration;
        fadeOutDuration = 0;
    }

    /**
     * Nests the node inside two 15-unit margin layers, with a pale blue oval scaled to 1.15 added
     * as the outer layer's first child so it spreads past the inner content; clipping is off so
     * the oval is not cut.
     */
    public SceneNode wrapWithShadow(SceneNode l) {
        MarginLayout outerMargins = new MarginLayout();
        outerMargins.setMargins(15);
        SceneNode vl = new SceneNode(outerMargins);
        vl.setClipChildren(false);

        ScalableOval f = new ScalableOval();
        f.setScale(1.15f);
        f.setColor(Palette.PALE_BLUE);
        f.setClipChildren(false);
        vl.addChild(f);

        MarginLayout innerMargins = new MarginLayout();
        innerMargins.setMargins(15);
        SceneNode h = new SceneNode(innerMargins);
        vl.addChild(h);

        h.addChild(l);
        return vl;
    }

    /**
     * Cells are placed in four groups of four, so cell j*4+k sits in group j at position k; for
     * example, cell 6 is group 1, position 2.
     */
    @Override
    public void onFadeIn() {
        SceneNode root = new SceneNode();
        addChild(root);

        SceneNode f = new SceneNode(new HorizontalStackLayout());
        f.setPosition(40, 50);
        f.setSize(720, 750);
        root.addChild(f);

        for (int i = 0; i < cells.length; ++i) {
            cells[i] = new LevelCell(this, i);
            cells[i].setTextColor(cellColor);
            cells[i].setBackgroundColor(0);
        }

        for (int j = 0; j < 4; ++j) {
            SceneNode h = new SceneNode(0, 180);
            h.setLayout(new SplitLayout());
            f.addChild(h);

            for (int k = 0; k < 4; ++k) {
                LevelCell b = cells[j * 4 + k];
                h.addChild(wrapWithShadow(b));
            }
        }

        prevButton = new BitmapSprite(300, 810, 80, 80, GameAssets.leftArrowBitmap);
        prevButton.setOnClickListener(new PrevPageAction(this));

        root.addChild(prevButton);

        nextButton = new BitmapSprite(420, 810, 80, 80, GameAssets.rightArrowBitmap);
        nextButton.setOnClickListener(new NextPageAction(this));
        root.addChild(nextButton);

        BitmapSprite backButton = new BitmapSprite(360, 1000, 80, 80, GameAssets.mainMenu2Bitmap);
        backButton.setOnClickListener(new ContinueAction(this));
        root.addChild(backButton);

        restorePage();
    }

    @Override
    public synchronized void onUpdate(float deltaT) {
        FadeCurves.applyFadeCurve(this);
    }

    /**
     * Back returns to the main menu and is consumed; other keys fall through unconsumed.
     */
    @Override
    public synchronized boolean onKeyEvent(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                endAfter(game.addMainMenuScene());
                consumed = true;
                break;
        }
        return consumed;
    }

    @Override
    public void onFadeOut() {
    }


    /**
     * Example with levelCount 40 on page 2: slot 5 shows level index 37 as " 38 ", while slots 8
     * to 15 compute 40 to 47, get levelIndex -1 and blank text. A slot is selected, and drawn in
     * cellColor, when it is level 0 or game.isUnlocked says so. On page 0 the previous arrow is
     * muted, and on the last page the next button shows playBitmap.
     */
    public void refreshCells() {

        prevButton.setBitmap(page == 0 ? GameAssets.leftArrowMutedBitmap : GameAssets.leftArrowBitmap);

        nextButton.setBitmap(page == lastPageIndex() ? GameAssets.playBitmap : GameAssets.rightArrowBitmap);

        for (int it = 0; it < cells.length; ++it) {
            cells[it].state = 0;

            int myIndex = page * 16 + it < levelCount ? page * 16 + it : -1;

            cells[it].levelIndex = myIndex;

            if (myIndex >= 0) {
                cells[it].setText(" " + (myIndex + 1) + " ");
                cells[it].setSelected(myIndex == 0 || game.isUnlocked(myIndex));
            } else {
                cells[it].setText(" ");
            }
            cells[it].refreshContents();
        }
    }

    /**
     * Opens the page holding the saved level. Example: lastLevelPlayedIndex 37 gives page 2.
     */
    public void restorePage() {
        page = game.getSaveData().lastLevelPlayedIndex / 16;
        refreshCells();
    }

    /**
     * Integer division: 40 levels give 39/16 = 2, 16 levels give 0, and 0 levels also give 0,
     * since -1/16 truncates to 0 in Java.
     */
    public int lastPageIndex() {
        return (levelCount - 1) / 16;
    }
}
