/*
 * Click handler shown after an unsolved STROKES run: restarts the same level in TIME mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SwitchToTimeAction extends Renderer {
    final LevelScreen owner;

    SwitchToTimeAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.session.scene.startGame(owner.levelIndex, GameMode.TIME, owner);
    }
}
