/*
 * Sizes every child to its node's area minus four margins, with FitMode choosing whether the
 * aspect ratio is kept, as in FitLayout. The setters only store values, which take effect the next
 * time the owning node calls layout(). wrapWithMargin builds a new container node with this layout
 * and adds the given node as its only child.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 *  Fit to the containing node using margins!
 */
public class MarginLayout extends Layout {

    protected FitMode fitMode = FitMode.EXACT_FIT;

    protected float     marginLeft = 0;

    protected float     marginRight = 0;

    protected float     marginBottom = 0;

    protected float     marginTop = 0;

    public MarginLayout() {
        this(FitMode.EXACT_FIT);
    }

    public MarginLayout(FitMode inFitMode) {
        fitMode = inFitMode;
    }

    /**
     * Uses EXACT_FIT. The container starts at 0×0, so with margin 10 the inner area is -20×-20
     * until the container is sized and laid out again.
     */
    public static SceneNode wrapWithMargin(SceneNode inSceneNode, float inMargins) {
        SceneNode src = new SceneNode();
        MarginLayout layout = new MarginLayout();
        layout.setMargins(inMargins);
        src.setLayout(layout);
        src.addChild(inSceneNode);
        return src;
    }

    /**
     * Same as the overload above, but with a caller-chosen fit mode.
     */
    public static SceneNode wrapWithMargin(SceneNode inSceneNode, float inMargins, FitMode inFitMode) {
        SceneNode src = new SceneNode();
        MarginLayout layout = new MarginLayout();
        layout.setFitMode(inFitMode);
        layout.setMargins(inMargins);
        src.setLayout(layout);
        src.addChild(inSceneNode);
        return src;
    }

    public void setMarginLeft(float inMarginLeft) {
        marginLeft = inMarginLeft;
    }

    public void setFitMode(FitMode inFitMode) {
        fitMode = inFitMode;
    }

    public void setMarginRight(float inMarginRight) {
        marginRight = inMarginRight;
    }

    public void setMargins(float inMargin){
        marginLeft = marginRight = marginBottom = marginTop = inMargin;
    }

    @Override
    public void apply(SceneNode node) {
        // E.g. a 200×100 node with all margins 10 gives a 180×80 inner area; margins summing to
        // more than the node's size make it negative.
        float childWidth = node.getWidth() - marginLeft - marginRight;
        float childHeight = node.getHeight() - marginTop - marginBottom;
        for (SceneNode child : node.getChildrenCopy()) {
            child.setPosition(marginLeft, marginBottom);
            float childPrefWidth = child.getPrefWidth();
            float childPrefHeight = child.getPrefHeight();
            switch (fitMode) {
                case EXACT_FIT:
                    child.setSize(childWidth, childHeight);
                    break;
                case FIT_HORIZONTAL:
                    if (childPrefWidth != 0.0f) {
                        // E.g. inner width 180 with a 90×30 preference gives 180×60; a zero
                        // preferred width falls back to the inner area.
                        child.setSize(childWidth, childWidth * childPrefHeight / childPrefWidth);
                    } else
                    {
                        child.setSize(childWidth, childHeight);
                    }

                    break;
                case FIT_VERTICAL:
                    if (childPrefHeight != 0.0f) {
                        // E.g. inner height 80 with a 30×40 preference gives 60×80.
                        child.setSize(childHeight * childPrefWidth / childPrefHeight, childHeight);
                    }
                    else {
                        child.setSize(childWidth, childHeight);
                    }
                    break;
            }
        }
    }
}
