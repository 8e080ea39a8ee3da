/*
 * Resizes every child against its node's full area in the same three modes as FitLayout, but
 * leaves each child's position unchanged. With FIT_HORIZONTAL or FIT_VERTICAL, a zero preferred
 * dimension on the matched side falls back to the whole area.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  An efficient layout to automatically fill the clipped view size.  If there are multiple children, then they are each sized the same.
 */
public class SizeLayout extends Layout {

    protected ContentFit contentFit;

    public SizeLayout() {
        this(ContentFit.EXACT_FIT);
    }

    public SizeLayout(ContentFit mode) {
        contentFit = mode;
    }

    @Override
    public void apply(SceneNode node) {
        float clipWidth = node.getWidth();
        float clipHeight = node.getHeight();
        for(SceneNode child : node.getChildrenCopy()) {
            float childPrefWidth = child.getPrefWidth();
            float childPrefHeight = child.getPrefHeight();
            switch (contentFit) {
                case EXACT_FIT:
                    child.setSize(clipWidth, clipHeight);
                    break;
                case FIT_HORIZONTAL:
                    if (childPrefWidth != 0.0f) {
                        // E.g. width 200 with a 50×100 preference gives 200×400, taller than the
                        // area.
                        child.setSize(clipWidth, clipWidth * childPrefHeight / childPrefWidth);
                    } else {
                        child.setSize(clipWidth, clipHeight);
                    }

                    break;
                case FIT_VERTICAL:
                    if (childPrefHeight != 0.0f) {
                        // E.g. height 100 with a 40×20 preference gives 200×100.
                        child.setSize(clipHeight * childPrefWidth / childPrefHeight, clipHeight);
                    }
                    else {
                        child.setSize(clipWidth, clipHeight);
                    }
                    break;
            }
        }
    }
}
