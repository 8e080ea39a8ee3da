/*
 * Goal met by finishing a level at least the given number of seconds under its time limit. Its
 * texts show the target as the limit minus that margin, or as the margin alone when there is no
 * limit.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

import java.text.DecimalFormat;

public class SpeedGoal extends Extra
{
	protected float seconds;
	public String label;
	protected int goalId;
	/**
	 * "0.#" keeps at most one decimal: 45.0 prints as 45, and 12.5 as 12.5.
	 */
	protected DecimalFormat formatter = new DecimalFormat("0.#");
	
	public SpeedGoal(Bitmap sprite, String label, float seconds, int goalId)
	{
		super(sprite);
		this.label = label;
		this.seconds = seconds;
		this.goalId = goalId;
	}

	@Override
	public String getKey()
	{
		// Goals with equal seconds share a key. For example, 15 gives "speed/15.0".
		return "speed/" + seconds;
	}

	@Override
	public String getTitle(GameBoard board)
	{
		return label;
	}
	
	@Override
	public String getType()
	{
		return "speed";
	}

	@Override
	public String getLabel(GameBoard board)
	{
		return label;
	}

	@Override
	public String getSuccessMessage(GameBoard board)
	{
		return "You won in less than " + formatter.format(board.level.timeLimit - seconds) + " seconds!";
	}
	
	@Override
	public String getDescription(GameBoard board) {
		// Without a par time the goal is given as its margin under par.
		if (board.level.timeLimit == null) return "Win " + formatter.format(seconds) + " seconds under par.";
		return "Win in less than " + formatter.format(board.level.timeLimit - seconds) + " seconds.";
	}
	
	@Override
	public boolean isAchieved(GameBoard board)
	{
		// Example: a limit of 60 and seconds of 15 need a running time under 45. A level without a
		// limit never meets this goal.
		return board.isComplete() && board.level.timeLimit != null && board.getRunningTime() < (board.level.timeLimit - seconds);
	}

	@Override
	public int getGoalId()
	{
		return goalId;
	}
}
