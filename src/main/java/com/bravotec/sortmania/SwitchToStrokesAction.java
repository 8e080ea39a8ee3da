/*
 * Click handler shown after a solved TIME run: replays the same level, switching to STROKES mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class SwitchToStrokesAction extends Renderer {
    final LevelScreen owner;

    SwitchToStrokesAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.session.scene.startGame(owner.levelIndex, GameMode.STROKES, owner);
    }
}
