/*
 * Goal met by finishing a level in at most maxStrokes strokes. Its key, type and texts are built
 * from that number and its label.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

import java.text.DecimalFormat;

public class StrokeGoal extends Extra
{
	protected int maxStrokes;
	public String label;
	protected int goalId;
	protected DecimalFormat formatter = new DecimalFormat("0.#");

	public StrokeGoal(Bitmap sprite, String label, int maxStrokes, int goalId)
	{
		super(sprite);
		this.label = label;
		this.maxStrokes = maxStrokes;
		this.goalId = goalId;
	}

	@Override
	public String getKey()
	{
		// Unique for each stroke limit, for example "maxstrokes/3".
		return "maxstrokes/" + maxStrokes;
	}

	@Override
	public String getTitle(GameBoard board)
	{
		return label;
	}
	
	@Override
	public String getType()
	{
		return "maxstrokes";
	}

	@Override
	public String getLabel(GameBoard board)
	{
		return label;
	}
	
	@Override
	public String getSuccessMessage(GameBoard board)
	{
		return "You used " + maxStrokes + " strokes or less!";
	}

	@Override
	public String getDescription(GameBoard board)
	{
		return "Use " + maxStrokes + " strokes or less.";
	}
	
	@Override
	public boolean isAchieved(GameBoard board)
	{
		// Inclusive: with maxStrokes 3, a completed board with 3 strokes meets the goal and one
		// with 4 does not. An incomplete board never meets it.
		return board.isComplete() && board.strokeCount <= maxStrokes;
	}

	@Override
	public int getGoalId()
	{
		return goalId;
	}
}
