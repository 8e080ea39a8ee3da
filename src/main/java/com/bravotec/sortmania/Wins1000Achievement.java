/*
 * Goal met when wins summed over every saved level entry, via countTotalWins, reach 1000; 999
 * fails and 1000 passes.
 */
package com.bravotec.sortmania;

class Wins1000Achievement extends Goal {
    final PlayGamesManager owner;

    Wins1000Achievement(PlayGamesManager playGamesManager, String name, String description) {
        super(name, description);
        owner = playGamesManager;
    }

    @Override
    public boolean isSatisfied(PlayGamesManager game) {
        return owner.countTotalWins() >= 1000;
    }

}
