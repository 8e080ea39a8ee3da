package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

/**
 * A generic superclass for all layouts.
 */
public abstract class Layout {

    /**
     * Set by a subclass's apply and read by SceneNode.refreshSize. The value stays 0 for layouts
     * that never set it.
     */
    protected float contentWidth = 0;

    protected float contentHeight = 0;

    /**
     * Positions and sizes the node's children from the node's current size.
     */
    public abstract void apply(SceneNode node);

    /**
     *
     * @return The consumed width of this layout in the containing SceneNode.
     */
    public float getContentWidth() {
        return contentWidth;
    }

    /**
     *
     * @return The consumed height of this layout in the containing SceneNode.
     */
    public float getContentHeight() {
        return contentHeight;
    }

}
