/*
 * Width modes for HorizontalStackLayout: fill the node or keep preference.
 */
package com.bravotec.sortmania.scene.layout;

public enum WidthMode {
    FILL_WIDTH, KEEP_PREFERENCE
}
