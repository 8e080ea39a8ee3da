/*
 * Divides the node's width into equal columns, one per child in list order, each spanning the full
 * height.
 */
package com.bravotec.sortmania.scene.layout;

import com.bravotec.sortmania.effects.SceneNode;

import java.util.ArrayList;

/**
 *  Splits the bounding rectangle between the elements by overall width.
 */
public class SplitLayout extends Layout {

    @Override
    public void apply(SceneNode node) {
        ArrayList<SceneNode> childList = node.getChildrenCopy();
        if (!childList.isEmpty()) {
            // E.g. width 300 and three children give columns at x = 0, 100 and 200; the empty
            // check avoids dividing by zero.
            float columnWidth = node.getWidth() / childList.size();
            float columnHeight = node.getHeight();

            float currentX = 0;
            for (SceneNode child : childList) {
                child.setPosition(currentX, 0.0f);
                child.setSize(columnWidth, columnHeight);
                currentX += columnWidth;
            }
        }
    }

}
