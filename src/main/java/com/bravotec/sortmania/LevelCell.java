/*
 * One tappable slot of the 16-cell level grid in LevelSelectScene. The scene sets levelIndex,
 * state and selection in refreshCells, and levelIndex -1 marks an empty slot. A tap either starts
 * the cell's level, when state is 0 and the cell is selected, or moves the scene by state pages.
 * refreshContents rebuilds a row of small star icons, one for each achievement tier the level
 * reports.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TapTriggerSprite;
import com.bravotec.sortmania.scene.layout.VerticalStackLayout;

import java.util.ArrayList;

public class LevelCell extends TapTriggerSprite {

    /**
     * state 0 means a level slot; any other value is a page offset applied on tap.
     */
    public int index, levelIndex = 0, state = 0;

    public boolean selected = false;

    final LevelSelectScene scene;

    public SceneNode starIcons = new SceneNode(new VerticalStackLayout());


    public LevelCell(LevelSelectScene scene, int index) {
        super("-");
        this.scene = scene;
        this.index = index;
        setFitMode(FitMode.FIXED_SIZE);
        setAlignment(Anchor.BOTTOM_LEFT);
        setTextSize(70);
        setClipChildren(false);
        addChild(starIcons);

        starIcons.setPosition(0, 0);
        starIcons.setSize(150, 40);
    }

    /**
     * Goal ids 1, 2 and 3 select the matching small star bitmap; any other id falls back to the
     * first one.
     */
    public Bitmap bitmapFor(Extra tier) {
        Bitmap output;

        switch (tier.getGoalId()) {
            case 1:
                output = GameAssets.starSmall1Bitmap;
                break;
            case 2:
                output = GameAssets.starSmall2Bitmap;
                break;
            case 3:
                output = GameAssets.starSmall3Bitmap;
                break;
            default:
                output = GameAssets.starSmall1Bitmap;
        }
        return output;
    }

    /**
     * Unselected cells and empty cells (levelIndex -1) ignore taps. A non-zero state is added to
     * scene.page before the grid is refreshed, so state -1 on page 2 opens page 1.
     */
    @Override
    public void onTrigger() {
        if (state == 0) {
            if (levelIndex >= 0) {
                if (selected) {
                    scene.game.startGame(levelIndex, scene.mode, scene);
                }
            }
        } else {
            scene.game.recordVisit();
            scene.page += state;
            scene.refreshCells();
        }
    }

    public void setSelected(boolean s) {
        selected = s;
        if (selected) {
            setTextColor(scene.cellColor);
        } else {
            setTextColor(Palette.LIGHT_SLATE);
        }
    }

    /**
     * Old stars are cleared first so repeated refreshes don't stack icons. Cells with state -1 or
     * 1 and empty cells end with no stars, and null tiers in the list are skipped.
     */
    public void refreshContents() {
        starIcons.clearChildren();

        if (scene.cells[index].state == -1) {

        } else if (scene.cells[index].state == 1) {

        } else {
            if (scene.cells[index].levelIndex >= 0) {
                int levelIndex = scene.cells[index].levelIndex;
                ArrayList<Extra> output = (ArrayList<Extra>) scene.game.getGame(levelIndex).getHighlightAchievements();
                for (Extra tier : output) {
                    if (tier != null) {
                        BitmapSprite starIcon = new BitmapSprite(40, 40, bitmapFor(tier));
                        starIcons.addChild(starIcon);
                    }
                }
            }
        }
    }
}
