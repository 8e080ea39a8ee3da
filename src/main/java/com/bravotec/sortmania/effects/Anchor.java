/*
 * Nine positions on a three-by-three grid that TextLabel uses to place its text in its box.
 */
package com.bravotec.sortmania.effects;

public enum Anchor {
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
