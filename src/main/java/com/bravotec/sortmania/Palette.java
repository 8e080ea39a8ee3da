/*
 * Defines the game's colours as packed ARGB ints built with Color.argb, all fully opaque, and
 * names role colours such as background and accent by aliasing the base tones.
 */
package com.bravotec.sortmania;

import android.graphics.Color;

/**
 * Colour palette used across the game.
 */
public class Palette {
		
	/**
	 * Blue tones.
	 */
    public static int DARK_BLUE  = Color.argb( 0xff, 0x07, 0x4D, 0x88 );
    public static int PALE_BLUE   = Color.argb( 0xff, 0xd3, 0xe4, 0xf1 );
    public static int ICE_BLUE = Color.argb( 0xff, 0xe3, 0xf2, 0xfc );
    public static int SLATE_BLUE = Color.argb( 0xff, 0x6f, 0x9a, 0xbd );
    public static int LIGHT_SLATE = Color.argb( 0xff, 0xaa, 0xc7, 0xdd );

    /**
     * Accent orange.
     */
    public static int ORANGE    = Color.argb( 0xff, 0xf1, 0x74, 0x4d );
    /**
     * These aliases copy ORANGE's value when the class initialises, since the fields are not
     * final; reassigning ORANGE later leaves them unchanged.
     */
    public static int ACCENT = ORANGE;
    public static int RIPPLE_COLOR = ORANGE;
    public static int BOTTOM_BUBBLE_COLOR = ORANGE;

	/**
	 * Warm neutral tones.
	 */
    public static int TAN        = Color.argb( 0xff, 0xea, 0xd0, 0xbe );
    public static int SAND       = Color.argb( 0xff, 0xf4, 0xe5, 0xdb );

    /**
     * Role colours likewise copy their base tone once at class initialisation.
     */
    public static int BACKGROUND_COLOR = SAND;
    public static int HIGHLIGHT_COLOR = PALE_BLUE;
    public static int TEXT_COLOR = ICE_BLUE;

    // -1 is opaque white
    public static int WHITE    = -1;
    public static int HEADER_BACKGROUND_COLOR    = -1;
    public static int UNSET_F    = -1;
    
}
