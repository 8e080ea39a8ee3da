/*
 * Builds a fixed 720-by-5 bar at x 40 and the given y, filled with the given colour.
 */
package com.bravotec.sortmania.effects;

public class BarSprite extends SceneNode  {
    public BarSprite(float y, int color) {
        super(40, y, 720, 5);
        setBackgroundColor(color);
    }
}
