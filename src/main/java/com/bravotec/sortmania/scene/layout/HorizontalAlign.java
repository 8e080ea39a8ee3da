/*
 * Horizontal placement used by HorizontalStackLayout under KEEP_PREFERENCE width.
 */
package com.bravotec.sortmania.scene.layout;

public enum HorizontalAlign {
    LEFT, RIGHT, CENTER
}
