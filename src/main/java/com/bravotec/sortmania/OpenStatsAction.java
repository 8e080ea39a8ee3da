/*
 * Badge button handler on the score wheel screen. It records a visit, then opens the achievements.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class OpenStatsAction extends Renderer {

	final ScoreWheelScreen owner;

	OpenStatsAction(ScoreWheelScreen aThis) {
	    owner = aThis;
    }

	@Override
	public void render() {
		owner.game.recordVisit();
		owner.game.showAchievements();
	}
}
