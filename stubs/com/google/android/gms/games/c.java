// Stand-in for the Play Games games client: it keeps the scores and achievements it is given
// and answers the Play Games screens with intents that say what they would show.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {

	private Player player;
	private final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();
	private final List<String> achievements = new ArrayList<String>();

	public void setPlayer(Player p) {
		player = p;
	}

	/** The signed-in player, or null. */
	public Player d() {
		return player;
	}

	/**
	 * Kept in memory only; the real client sends scores to Play Games servers.
	 */
	public void submitScore(String leaderboardId, long score) {
		if (!scores.containsKey(leaderboardId))
			scores.put(leaderboardId, new ArrayList<Long>());
		scores.get(leaderboardId).add(score);
	}

	/** The scores submitted to a leaderboard, oldest first. */
	public List<Long> getScores(String leaderboardId) {
		return scores.containsKey(leaderboardId) ? scores.get(leaderboardId) : new ArrayList<Long>();
	}

	/**
	 * Every call is recorded, even a repeat; Play Games itself unlocks an achievement only once.
	 */
	public void unlockAchievement(String achievementId) {
		achievements.add(achievementId);
	}

	/** The achievement ids unlocked so far, in order, each as often as it was unlocked. */
	public List<String> getAchievements() {
		return achievements;
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
