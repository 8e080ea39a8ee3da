/*
 * Phases of the game; PlayGamesManager starts its state at INTRODUCTION.
 */
package com.bravotec.sortmania;

enum GameState
{
    INTRODUCTION,
    GAME_INIT,
    GAME_RUNNING,
    GAME_END
}
