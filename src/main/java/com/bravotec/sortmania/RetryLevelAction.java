/*
 * Click handler for the retry button after an unsolved run: restarts the same level in the same
 * mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class RetryLevelAction extends Renderer {
    final LevelScreen owner;

    RetryLevelAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.session.scene.startGame(owner.levelIndex, owner.mode, owner);
    }
}
