/*
 * Chooses which limit ends a round: elapsed time or stroke count.
 */
package com.bravotec.sortmania;

public enum GameMode
{
	TIME, STROKES
}
