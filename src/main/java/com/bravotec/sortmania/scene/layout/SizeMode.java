/*
 * Sizing modes for AlignLayout: scale to fit, or keep preference.
 */
package com.bravotec.sortmania.scene.layout;

public enum SizeMode {
    FIT_TO_ZONE, FIXED_SIZE
}
