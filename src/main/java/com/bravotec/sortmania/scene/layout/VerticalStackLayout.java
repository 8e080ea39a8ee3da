/*
 * Places children side by side from left to right, each at its preferred width, and reports the
 * summed width as contentWidth. With FILL_HEIGHT every child spans the node's height at y = 0;
 * with KEEP_PREFERENCE each keeps its preferred height, clamped to the node's height and aligned
 * by verticalAlign, and contentHeight becomes the tallest preference.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  An efficient layout to locate the children side by side from left to right, aligned vertically.
 */
public class VerticalStackLayout extends Layout {
    protected VerticalAlign verticalAlign = VerticalAlign.CENTER;
    protected HeightMode heightMode = HeightMode.FILL_HEIGHT;

    public VerticalStackLayout() {
    }

    public VerticalStackLayout(VerticalAlign inVAlign) {
        setVerticalAlign(inVAlign);
    }

    public VerticalStackLayout(HeightMode inHMode) {
        setHeightMode(inHMode);
    }

    public void setVerticalAlign(VerticalAlign inVerticalAlign) {
        verticalAlign = inVerticalAlign;
    }

    public void setHeightMode(HeightMode inHeightMode) {
        heightMode = inHeightMode;
    }

    @Override
    public void apply(SceneNode node) {
        float currentX = 0;

        float clipHeight = node.getHeight();

        // Only KEEP_PREFERENCE sets contentHeight; under FILL_HEIGHT it keeps its previous value.
        if (heightMode == HeightMode.KEEP_PREFERENCE) {
            contentHeight = 0.0f;
            for(SceneNode child : node.getChildrenCopy()) {
                float childPrefHeight = child.getPrefHeight();
                if (childPrefHeight > contentHeight) {
                    contentHeight = childPrefHeight;
                }
            }
        }


        float maxWidth = 0;
        for(SceneNode child : node.getChildrenCopy()) {
            maxWidth = child.getPrefHeight();
            if (heightMode == HeightMode.KEEP_PREFERENCE) {
                // E.g. with height 100, a 40-high child centred lands at y = 30, and a 150-high
                // child becomes 100 at y = 0.
                float childPrefHeight = Math.min(clipHeight, child.getPrefHeight());
                switch (verticalAlign) {
                    case TOP:
                        child.setPosition(currentX, 0.0f);
                        break;
                    case CENTER:
                        float padding = (clipHeight - childPrefHeight) / 2;
                        child.setPosition(currentX, padding);
                        break;
                    case BOTTOM:
                        child.setPosition(currentX, clipHeight - childPrefHeight);
                        break;
                }

                child.setHeight(childPrefHeight);

            } else {
                child.setPosition(currentX, 0.0f);
                child.setHeight(clipHeight);
            }

            child.setWidth(child.getPrefWidth());
            // E.g. preferred widths 50 and 70 put the second child at x = 50 and give contentWidth
            // 120.
            currentX += child.getPrefWidth();
        }

        contentWidth = currentX;
    }
}
