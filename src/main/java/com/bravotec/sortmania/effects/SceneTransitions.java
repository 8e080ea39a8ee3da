/*
 * Pops a node up as a card that zooms out of the centre of a target scene. zoomTransition disables
 * input on the target's existing children and moves the node into a bordered ZoomInSprite. It then
 * adds a translucent TransitionOverlay and the card's holder to the target; the overlay later
 * removes both and restores input.
 */
package com.bravotec.sortmania.effects;

import com.bravotec.sortmania.Palette;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.MarginLayout;
import com.bravotec.sortmania.render.Renderer;

import java.util.ArrayList;

public class SceneTransitions {
    public static void transition(SceneNode originNode, SceneNode targetNode) {
        zoomTransitionScaled(originNode, targetNode, 0.3f, null);
    }

    public static void zoomTransitionScaled(
            SceneNode originNode, SceneNode targetNode,
            float zoomDuration, Renderer finishListener) {
        float scale = 0.8f;

        // The card is 80% of the target's size, so an 800x600 target gives a 640x480 card whose
        // corner settles at (80, 60).
        zoomTransition(
                originNode, targetNode, zoomDuration,
                targetNode.getWidth() * scale, targetNode.getHeight() * scale,
                finishListener);
    }

    public static void zoomTransition(
            SceneNode originNode, SceneNode targetNode, float zoomDuration,
            float zoomToWidth, float zoomToHeight,
            Renderer finishListener) {
        // The copy is taken before the overlay and card are added, so only the scene's earlier
        // children are disabled and later re-enabled.
        ArrayList children = targetNode.getChildrenCopy();
        for (Object obj: children) {
            ((SceneNode)obj).setInputEnabled(false);
        }
        originNode.detachFromParent();
        originNode.resetPosition();
        float cx = targetNode.getWidth() / 2;
        float cy = targetNode.getHeight() / 2;
        float targetX = (targetNode.getWidth() - zoomToWidth) / 2;
        float targetY = (targetNode.getHeight() - zoomToHeight) / 2;

        // The card starts at the target's centre and moves to its final corner while it grows.
        FadeSprite clone = new ZoomInSprite(
                zoomDuration, cx, targetX, cy, targetY);

        clone.setBackgroundColor(Palette.PALE_BLUE);
        clone.setLayout(new FitLayout());
        clone.addChild(new BorderFrame(5f, Palette.DARK_BLUE));
        clone.setPosition(targetX, targetY);
        clone.setSize(zoomToWidth, zoomToHeight);

        SceneNode sm = new SceneNode();
        sm.addChild(clone);

        clone.addChild(MarginLayout.wrapWithMargin(originNode, 30f));

        SceneNode fullscreen = new TransitionOverlay(targetNode, sm, children, finishListener);
        fullscreen.setBackgroundArgb(150, 255, 255, 255);
        targetNode.addChild(fullscreen);
        targetNode.addChild(sm);
    }
}
