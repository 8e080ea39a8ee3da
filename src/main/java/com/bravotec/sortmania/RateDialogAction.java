/*
 * Records a visit from the title scene, then asks whether to rate the game. The Play Store button
 * and the decline button each have their own listener.
 */
package com.bravotec.sortmania;

import android.app.AlertDialog;

import com.bravotec.sortmania.render.Renderer;

class RateDialogAction extends Renderer
{
	final TitleScene owner;

	RateDialogAction(TitleScene aThis)
	{
		owner = aThis;
	}

	@Override
	public void render()
	{
		owner.playGamesManager.recordVisit();

		new AlertDialog.Builder(owner.playGamesManager.getActivity())
			.setTitle("Rate Sort Mania")
			.setMessage("Thanks for taking the time to rate Sort Mania.")
			.setPositiveButton("Go to the Play Store", new OpenStoreListener(this))
			.setNegativeButton("No thanks", new NoOpClickListener(this))
			.show();
	}
}
