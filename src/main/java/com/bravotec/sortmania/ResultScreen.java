/*
 * Builds the result panel for an Extra as a horizontal stack of child nodes, in the order they are
 * added. If the Extra's goal id is positive, it adds the Extra's bitmap, title and wrapped
 * description, separated by fixed-size empty spacers. If the board finds a next tier, it adds a
 * white 600x220 box holding the upgrade icon and that tier's description.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.Alignment;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.effects.WrappedText;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;
import com.bravotec.sortmania.scene.layout.WidthMode;

public class ResultScreen extends SceneNode {

    protected Extra level;

    public ResultScreen(GameBoard board, Extra level) {
        this.level = level;
        // Children are stacked in addChild order, so each spacer must be added between the items
        // it separates.
        setLayout(new HorizontalStackLayout(WidthMode.KEEP_PREFERENCE));

        // A goal id of 0 or less skips the whole goal block, leaving only the next-tier box, if
        // there is one.
        if (level.getGoalId() > 0) {
            BitmapSprite c = new BitmapSprite(level.getBitmap());
            addChild(c);
            // Empty SceneNodes act as fixed-size gaps between the stacked items.
            addChild(new SceneNode(100, 50));

            TextLabel cb = new TextLabel(600, 100, level.getTitle(board));
            cb.setBackgroundColor(0);
            cb.setTextSize(75f);
            cb.setTextColor(Palette.DARK_BLUE);
            cb.setFitMode(FitMode.FIXED_SIZE);
            cb.setClipChildren(false);
            addChild(cb);

            addChild(new SceneNode(100, 50));

            WrappedText wt = new WrappedText(650, 500, level.getDescription(board));
            wt.setBackgroundColor(0);
            wt.setTextSize(34f);
            wt.setAlignment(Alignment.TOP);
            wt.setTextColor(Palette.DARK_BLUE);
            wt.setClipChildren(false);
            addChild(wt);
            addChild(new SceneNode(100f, 100f));
        }

        Extra next = board.findNextTier(level);
        // With no next tier, the upgrade box is left out.
        if (next != null) {
            SceneNode up = new SceneNode(600f, 220f);
            up.setBackgroundColor(Palette.WHITE);
            addChild(up);
            BitmapSprite upar = new BitmapSprite(0f, 30f, 160f, 160f, GameAssets.upgradeBitmap);
            up.addChild(upar);
            // The text starts right of the 160-wide icon and takes the remaining 440, filling the
            // 600-wide box.
            WrappedText ut = new WrappedText(160f, 30f, 440f, 160f, next.getDescription(board));

            ut.setBackgroundColor(0);
            ut.setTextSize(28f);
            ut.setAlignment(Alignment.TOP_LEFT);
            ut.setTextColor(Palette.DARK_BLUE);
            ut.setClipChildren(false);
            float prefH = ut.getPrefHeight();
            // Centres the text vertically in the 220-high box using its preferred height. For
            // example, text 100 high gets y = 60.
            ut.setPosition(ut.getX(), (220f - prefH) / 2f);
            up.addChild(ut);
        }

    }
}
