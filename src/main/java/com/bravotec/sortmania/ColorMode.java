/*
 * Chooses the marble set loadMarbleImages loads: plain images or colorblind-boosted ones.
 */
package com.bravotec.sortmania;

public enum ColorMode {
    REGULAR,
    RED_GREEN_COLORBLIND
}
