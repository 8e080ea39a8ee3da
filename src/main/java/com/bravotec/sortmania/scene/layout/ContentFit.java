/*
 * Sizing modes that SizeLayout switches on when resizing children.
 */
package com.bravotec.sortmania.scene.layout;

public enum ContentFit {
    EXACT_FIT, FIT_HORIZONTAL, FIT_VERTICAL
}
