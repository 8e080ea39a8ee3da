package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

import java.util.ArrayList;

/**
 *  Occupies each element fully from top to bottom, except for the last one which expands to the bottom of the bounding rectangle.
 */
public class ColumnLayout extends Layout {

    @Override
    public void apply(SceneNode node) {
        float columnWidth = node.getWidth();

        float currentY = 0;

        ArrayList<SceneNode> childList = node.getChildrenCopy();
        // All but the last child stack at their preferred heights. Example: node 300 tall,
        // preferences 50 and 80, so the last child starts at y 130 with height 170.
        for(int i=0; i<childList.size()-1; ++i) {
            SceneNode child = childList.get(i);
            child.setPosition(0.0f, currentY);
            child.setWidth(columnWidth);
            child.setHeight(child.getPrefHeight());
            currentY += child.getPrefHeight();
        }

        if (!childList.isEmpty()) {
            SceneNode child = childList.get(childList.size() - 1);
            child.setPosition(0.0f, currentY);
            child.setWidth(columnWidth);
            // This becomes negative when the other heights exceed the node's height.
            child.setHeight(node.getHeight() - currentY);
        }
    }
}
