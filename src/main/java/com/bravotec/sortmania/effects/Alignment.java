/*
 * Nine positions on a three-by-three grid that WrappedText uses to place its text block.
 */
package com.bravotec.sortmania.effects;

public enum Alignment {
    TOP_LEFT,
    TOP,
    TOP_RIGHT,
    LEFT,
    CENTER,
    RIGHT,
    BOTTOM_LEFT,
    BOTTOM,
    BOTTOM_RIGHT
}
