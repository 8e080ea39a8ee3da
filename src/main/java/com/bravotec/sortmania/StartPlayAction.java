/*
 * Click handler on the trophy and best-score label: plays the blip, then transitions from the
 * LevelScreen to best times for its mode.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.SceneTransitions;
import com.bravotec.sortmania.render.Renderer;

class StartPlayAction extends Renderer {
    final LevelScreen owner;

    StartPlayAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.session.scene.playSound(GameAssets.blipSoundId, 1f);
        SceneTransitions.transition(new BestTimesScene(owner.session, owner.mode), owner);
    }
}
