/*
 * Places every child of a node in the node's full area using one shared alignment, so several
 * children overlap at the same spot. In FIT_TO_ZONE mode each child is scaled uniformly to the
 * largest size that fits; in FIXED_SIZE it keeps its preferred size. apply() only writes positions
 * and sizes, and SceneNode.layout() then recurses into each child.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  An efficient layout to automatically fill or align the children within the clipped view size.
 *  If there are multiple children, then they are each aligned in the same position.
 */
public class AlignLayout extends Layout {

    protected SizeMode sizeMode = SizeMode.FIT_TO_ZONE;

    protected Alignment alignment = Alignment.CENTER;

    public AlignLayout() {
    }

    public AlignLayout(Alignment inAlignment, SizeMode inSizeMode) {
        alignment = inAlignment;
        sizeMode = inSizeMode;
    }

    public static SceneNode align(SceneNode inSceneNode, Alignment inAlignment) {
        return align(inSceneNode, inAlignment, SizeMode.FIT_TO_ZONE);
    }

    /**
     * The new container starts at 0×0, so a FIT_TO_ZONE child is fitted into an empty zone until
     * the container is given a size and laid out again.
     */
    public static SceneNode align(SceneNode inSceneNode, Alignment inAlignment, SizeMode inSizeMode) {
        SceneNode src = new SceneNode();
        AlignLayout layout = new AlignLayout(inAlignment, inSizeMode);
        src.setLayout(layout);
        src.addChild(inSceneNode);
        return src;
    }

    public static SceneNode alignCenter(SceneNode inSceneNode) {
        return align(inSceneNode, Alignment.CENTER);
    }

    @Override
    public void apply(SceneNode node) {
        float clipWidth = node.getWidth();
        float clipHeight = node.getHeight();

        for(SceneNode child : node.getChildrenCopy()) {
            float childPrefWidth;
            float childPrefHeight;
            if (sizeMode == SizeMode.FIT_TO_ZONE) {
                childPrefWidth = child.getPrefWidth();
                childPrefHeight = child.getPrefHeight();
                if (childPrefHeight != 0.0f && childPrefWidth != 0.0f) {
                    // The smaller ratio keeps the aspect ratio inside both edges, e.g. a 200×100
                    // zone and a 50×50 child give ratios 4 and 2, so the child becomes 100×100.
                    float ratioX = clipWidth / childPrefWidth;
                    float ratioY = clipHeight / childPrefHeight;
                    float scale = Math.min(ratioX, ratioY);
                    childPrefWidth = childPrefWidth * scale;
                    childPrefHeight = childPrefHeight * scale;
                }
                else
                {
                    // A zero preferred dimension has no aspect ratio, so the child fills the zone.
                    childPrefWidth = clipWidth;
                    childPrefHeight = clipHeight;
                }
            }
            else {
                childPrefWidth = child.getPrefWidth();
                childPrefHeight = child.getPrefHeight();
            }

            float translateX = 0.0f;
            float translateY = 0.0f;

            // Alignments matched by neither branch stay at x = 0; e.g. CENTER with a 200-wide zone
            // and a 100-wide child gives x = 50, and in FIXED_SIZE a child wider than the zone
            // gets a negative offset.
            if (alignment == Alignment.TOP || alignment == Alignment.CENTER || alignment == Alignment.BOTTOM) {
                translateX = translateX + ((clipWidth - childPrefWidth) / 2.0f);
            }
            else if (alignment == Alignment.TOP_RIGHT || alignment == Alignment.RIGHT || alignment == Alignment.BOTTOM_RIGHT) {
                translateX = translateX + clipWidth - childPrefWidth;
            }

            if (alignment == Alignment.LEFT || alignment == Alignment.CENTER || alignment == Alignment.RIGHT) {
                translateY = translateY + ((clipHeight - childPrefHeight) / 2.0f);
            }
            else if (alignment == Alignment.BOTTOM_LEFT || alignment == Alignment.BOTTOM || alignment == Alignment.BOTTOM_RIGHT) {
                translateY = translateY + clipHeight - childPrefHeight;
            }

            child.setPosition(translateX, translateY);
            child.setSize(childPrefWidth, childPrefHeight);
        }
    }
}
