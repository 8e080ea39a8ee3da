/*
 * Nine anchor positions in a 3×3 grid, read by AlignLayout.
 */
package com.bravotec.sortmania.scene.layout;

    public enum Alignment {
        TOP_LEFT, TOP, TOP_RIGHT,
        LEFT, CENTER, RIGHT,
        BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
    };
