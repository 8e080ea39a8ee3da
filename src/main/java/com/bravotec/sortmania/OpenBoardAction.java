/*
 * Crown button handler on the score wheel screen. It records a visit, then opens the leaderboards.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class OpenBoardAction extends Renderer {

	final ScoreWheelScreen owner;

	OpenBoardAction(ScoreWheelScreen aThis) {
	    owner = aThis;
    }

	@Override
	public void render() {
		owner.game.recordVisit();
		owner.game.showLeaderboards();
	}
}
