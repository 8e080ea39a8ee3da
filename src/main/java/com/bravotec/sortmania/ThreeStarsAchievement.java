/*
 * Goal met once any single game board has at least three entries in its achievement map; stars
 * spread across levels, such as two plus two, do not count.
 */
package com.bravotec.sortmania;

class ThreeStarsAchievement extends Goal {
    final PlayGamesManager owner;

    ThreeStarsAchievement(PlayGamesManager playGamesManager, String name, String description) {
        super(name, description);
        owner = playGamesManager;
    }

    @Override
    public boolean isSatisfied(PlayGamesManager game) {
        for (GameBoard gameBoard: owner.games) {
            if (gameBoard.getAchievementMap().size() >= 3) return true;
        }
        return false;
    }

}
