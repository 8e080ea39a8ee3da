/*
 * Steps through the session's new achievements: each render opens the entry at selectedIndex,
 * advances the index and hands itself to the transition as callback; it returns early past the
 * list end.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class NextPuzzleAction extends Renderer {
    final LevelScreen owner;

    NextPuzzleAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        if (owner.session == null) return;
        if (owner.session.newAchievements == null) return;
        if (owner.selectedIndex >= owner.session.newAchievements.size()) return;
        Extra puzzle = (Extra) owner.session.newAchievements.get(owner.selectedIndex);
        owner.selectedIndex++;
        owner.startPuzzle(puzzle, this);
    }
}
