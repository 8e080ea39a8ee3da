/*
 * Click handler for an achievement icon on the LevelScreen: plays the blip, then opens that
 * achievement's result screen with no callback.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class LevelPreviewAction extends Renderer {
    final LevelScreen owner;
    private final Extra puzzle;

    LevelPreviewAction(LevelScreen owner, Extra puzzle) {
        this.owner = owner;
        this.puzzle = puzzle;
    }

    @Override
    public void render() {
        owner.session.scene.playSound(GameAssets.blipSoundId, 100f);
        owner.startPuzzle(puzzle, null);
    }
}
