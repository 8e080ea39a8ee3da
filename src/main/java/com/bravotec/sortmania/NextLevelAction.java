/*
 * Click handler for the next-level arrow: starts the level after levelIndex in the current mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class NextLevelAction extends Renderer {
    final LevelScreen owner;

    NextLevelAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.session.scene.startGame(owner.levelIndex + 1, owner.mode, owner);
    }
}
