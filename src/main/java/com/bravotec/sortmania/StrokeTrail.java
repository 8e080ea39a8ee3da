/*
 * Per-pointer record of a stroke: the points it passed through, its current position, the time of
 * its last move and a list of ball indices that starts as null.
 */
package com.bravotec.sortmania;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.LinkedList;

public class StrokeTrail extends Body
{
	
	public LinkedList points = new LinkedList();
	public float lastMoveTime;
	public int pointerId;
	public ArrayList<Integer> ballIndices = null;

	public StrokeTrail(int pointerId)
	{
		super(0, 0, 0);
		this.pointerId = pointerId;
	}

	public PointF getFirstPoint()
	{
		// Null when no point has been added yet. points holds PointF values, as the cast assumes.
		return points.isEmpty() ? null : (PointF) points.getFirst();
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setLastMoveTime(float time)
	{
		this.lastMoveTime = time;
	}
}
