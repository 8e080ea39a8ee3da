/*
 * Stacks children top to bottom, each at its preferred height, and reports the summed height as
 * contentHeight so refreshSize() can adopt it. With FILL_WIDTH every child spans the node's width
 * at x = 0; with KEEP_PREFERENCE each keeps its preferred width, clamped to the node's width, and
 * is placed left, centre or right by horizontalAlign.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  An efficient layout to locate the children one above the other, aligned horizontally.
 */
public class HorizontalStackLayout extends Layout {
    protected HorizontalAlign horizontalAlign = HorizontalAlign.CENTER;
    protected WidthMode widthMode = WidthMode.FILL_WIDTH;

    public HorizontalStackLayout() {
    }

    public HorizontalStackLayout(WidthMode inWMode) {
        setWidthMode(inWMode);
    }

    public void setWidthMode(WidthMode inWidthMode) {
        widthMode = inWidthMode;
    }

    @Override
    public void apply(SceneNode node) {
        float clipWidth = node.getWidth();
        float currentY = 0;

        // Only KEEP_PREFERENCE sets contentWidth, to the widest preferred width of the children.
        if (widthMode == WidthMode.KEEP_PREFERENCE) {
            contentWidth = 0.0f;
            for(SceneNode child : node.getChildrenCopy()) {
                float childPrefWidth = child.getPrefWidth();
                if (childPrefWidth > contentWidth) {
                    contentWidth = childPrefWidth;
                }
            }
        }

        float maxHeight = 0;
        for(SceneNode child : node.getChildrenCopy()) {
            maxHeight = child.getPrefWidth();
            if (widthMode == WidthMode.KEEP_PREFERENCE) {
                // Clamped so a wide child never exceeds the node: with width 300, a preference of
                // 100 centred lands at x = 100, and a preference of 400 becomes 300 at x = 0.
                float childPrefWidth = Math.min(clipWidth, child.getPrefWidth());
                switch (horizontalAlign) {
                    case LEFT:
                        child.setPosition(0.0f, currentY);
                        break;
                    case CENTER:
                        float padding = (clipWidth - childPrefWidth) / 2;
                        child.setPosition(padding, currentY);
                        break;
                    case RIGHT:
                        child.setPosition(clipWidth - childPrefWidth, currentY);
                        break;
                }

                child.setWidth(childPrefWidth);

            } else {
                child.setPosition(0.0f, currentY);
                child.setWidth(clipWidth);
            }

            child.setHeight(child.getPrefHeight());
            // Advances by the preferred height just assigned, e.g. preferences 40 and 60 put the
            // second child at y = 40 and give contentHeight 100.
            currentY += child.getPrefHeight();
        }

        contentHeight = currentY;
    }
}
