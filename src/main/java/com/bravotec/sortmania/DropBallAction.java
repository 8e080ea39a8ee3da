/*
 * Click handler on the LevelScreen's ball: records a visit and kicks the ball upward.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class DropBallAction extends Renderer {
    final LevelScreen owner;

    DropBallAction(LevelScreen owner) {
        this.owner = owner;
    }

    @Override
    public void render() {
        owner.rewindBall();
    }
}
