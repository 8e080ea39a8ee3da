/*
 * Vertical placement used by VerticalStackLayout under KEEP_PREFERENCE height.
 */
package com.bravotec.sortmania.scene.layout;

public enum VerticalAlign {
    TOP, BOTTOM, CENTER
}
