package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.render.Mapper;

/**
 * Callback in charge of starting the selected game board and its fade
 */
class SortCallback implements Mapper {
    final PlayGamesManager owner;
    private final int index;
    private final GameMode mode;
    private final FadeSprite callback;

    SortCallback(PlayGamesManager playGamesManager, int index, GameMode mode, FadeSprite callback) {

        owner = playGamesManager;
        this.index = index;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Object map(Object item) {
        // Stores the index that was passed to startGame as the last level played.
        owner.saveData.lastLevelPlayedIndex = index;

        GameBoard sourceGame = (GameBoard) item;

        // add scene as game parent
        sourceGame.setScene(owner);
        sourceGame.setMode(mode);

        // The board is attached as a child before reset, so it is part of the scene when its fade
        // starts.
        owner.addChild(sourceGame);

        // reset and start fade
        sourceGame.reset();

        owner.playSound(GameAssets.jingle1SoundId, 0.8f);
        // The caller's sprite is told which board was started.
        callback.endAfter(sourceGame);
        return null;
    }
}
