package com.bravotec.sortmania;

import android.graphics.Bitmap;

public class ExpertiseBadge extends Extra {

    public String title;
    public int count;
    public int total;

    public ExpertiseBadge(Bitmap bitmap, String title, int count, int total) {
        super(bitmap);
        this.title = title;
        this.count = count;
        this.total = total;
    }

    @Override
    public String getProgressText() {
        return getCategory() + "/" + getTotal();
    }

    @Override
    public String getTitle(GameBoard session) {
        return title;
    }

    @Override
    public String getCategory() {
        return "expertise";
    }

    @Override
    public String getDescription(GameBoard session) {
        return title;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public String getSummary(GameBoard session) {
        return count + " completed games.";
    }

    @Override
    public String getGoal(GameBoard session) {
        return "Complete " + count + " games.";
    }

    @Override
    public boolean isAchieved(GameBoard session) {
        LevelProgress progress = session.scene.getLevelProgress(session.getLevelId());
        return this.count <= progress.passedCount;
    }
}
