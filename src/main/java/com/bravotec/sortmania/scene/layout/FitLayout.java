/*
 * Sizes every child to its node's full area, placed at the node's origin, with ChildFit choosing
 * whether the aspect ratio is kept. FIT_HORIZONTAL matches the width and derives the height,
 * FIT_VERTICAL does the reverse, so the derived side may exceed the area.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  An efficient layout to automatically fill the clipped view size.
 */
public class FitLayout extends Layout {

    protected ChildFit fitMode;

    public FitLayout() {
        this(ChildFit.EXACT_FIT);
    }

    public FitLayout(ChildFit mode) {
        fitMode = mode;
    }

    @Override
    public void apply(SceneNode node) {
        float clipWidth = node.getWidth();
        float clipHeight = node.getHeight();
        for(SceneNode child : node.getChildrenCopy()) {
            child.setPosition(0.0f, 0.0f);
            float childPrefWidth = child.getPrefWidth();
            float childPrefHeight = child.getPrefHeight();
            switch (fitMode) {
                case EXACT_FIT:
                    child.setSize(clipWidth, clipHeight);
                    break;
                case FIT_HORIZONTAL:
                    if (childPrefWidth != 0.0f) {
                        // E.g. width 300 with a 100×50 preference gives 300×150; a zero preferred
                        // width falls back to filling the area.
                        child.setSize(clipWidth, clipWidth * childPrefHeight / childPrefWidth);
                    } else {
                        child.setSize(clipWidth, clipHeight);
                    }

                    break;
                case FIT_VERTICAL:
                    if (childPrefHeight != 0.0f) {
                        // E.g. height 120 with a 100×50 preference gives 240×120.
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
