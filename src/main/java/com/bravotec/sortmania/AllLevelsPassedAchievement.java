/*
 * Goal met only when every loaded game board has saved progress with at least one pass; a missing
 * progress entry or a zero pass count fails it at once, and with no boards it is met.
 */
package com.bravotec.sortmania;

class AllLevelsPassedAchievement extends Goal {
    final PlayGamesManager owner;

    AllLevelsPassedAchievement(PlayGamesManager playGamesManager, String name, String description) {
        super(name, description);
        owner = playGamesManager;
    }

    @Override
    public boolean isSatisfied(PlayGamesManager game) {
        for (GameBoard g: owner.games) {
            LevelProgress progress = owner.getProgress(g.level.name);
            if (progress == null || progress.passedCount == 0) return false;
        }
        return true;
    }

}
