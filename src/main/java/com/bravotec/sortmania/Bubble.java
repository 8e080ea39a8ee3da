/*
 * Body that records whether markCollisions last found it overlapping another ball.
 */
package com.bravotec.sortmania;

public class Bubble extends Body
{
	public boolean collided = false;
}
