/*
 * An Extra achievement for completing a number of games; it holds its bitmap, title, required
 * count and goal id, and its messages are built from count.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

public class ExpertiseBadge extends Extra {

    public String title;
    public int count;
    public int goalId;

    public ExpertiseBadge(Bitmap bitmap, String title, int count, int goalId) {
        super(bitmap);
        this.title = title;
        this.count = count;
        this.goalId = goalId;
    }

    @Override
    public String getKey() {
        // Key joins type and goal id, e.g. goal 3 gives "expertise/3".
        return getType() + "/" + getGoalId();
    }

    @Override
    public String getTitle(GameBoard session) {
        return title;
    }

    @Override
    public String getType() {
        return "expertise";
    }

    @Override
    public String getLabel(GameBoard session) {
        return title;
    }

    @Override
    public int getGoalId() {
        return goalId;
    }

    @Override
    public String getSuccessMessage(GameBoard session) {
        return count + " completed games.";
    }

    @Override
    public String getDescription(GameBoard session) {
        return "Complete " + count + " games.";
    }

    @Override
    public boolean isAchieved(GameBoard session) {
        LevelProgress progress = session.scene.getProgress(session.getLevelId());
        // Achieved once the current level's passedCount reaches count, e.g. count 10 with 10
        // passed is true.
        return this.count <= progress.passedCount;
    }
}
