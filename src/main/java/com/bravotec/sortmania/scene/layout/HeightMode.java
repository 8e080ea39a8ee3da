/*
 * Height modes for VerticalStackLayout: fill the node or keep preference.
 */
package com.bravotec.sortmania.scene.layout;

public enum HeightMode {
    FILL_HEIGHT, KEEP_PREFERENCE
}
