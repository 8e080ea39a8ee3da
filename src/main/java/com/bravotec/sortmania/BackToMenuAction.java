/*
 * Click handler for the score wheel screen's menu button: it ends that screen once
 * addMainMenuScene has supplied the next one, then records a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class BackToMenuAction extends Renderer {

	final ScoreWheelScreen owner;

	BackToMenuAction(ScoreWheelScreen aThis) {
	    owner = aThis;
    }

	@Override
	public void render() {
		owner.endAfter(owner.game.addMainMenuScene());
		owner.game.recordVisit();
	}
}
