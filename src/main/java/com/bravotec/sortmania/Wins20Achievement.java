/*
 * Goal met when wins summed over every saved level entry, via countTotalWins, reach 20; 19 fails
 * and 20 passes.
 */
package com.bravotec.sortmania;

class Wins20Achievement extends Goal {
    final PlayGamesManager owner;

    Wins20Achievement(PlayGamesManager playGamesManager, String name, String description) {
        super(name, description);
        owner = playGamesManager;
    }

    @Override
    public boolean isSatisfied(PlayGamesManager game) {
        return owner.countTotalWins() >= 20;
    }

}
