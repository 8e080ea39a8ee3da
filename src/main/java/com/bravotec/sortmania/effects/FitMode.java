/*
 * Chooses whether TextLabel scales its font to fill its box (FIT_TO_ZONE) or keeps textSize as it
 * is.
 */
package com.bravotec.sortmania.effects;

public enum FitMode {
    FIT_TO_ZONE,
    FIXED_SIZE,
}
