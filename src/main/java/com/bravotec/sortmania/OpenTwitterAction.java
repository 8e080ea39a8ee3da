/*
 * Records a visit, then asks Android to open a fixed web profile with ACTION_VIEW from the game's
 * activity. If no installed app handles the link, ActivityNotFoundException is caught and the tap
 * has no further effect.
 */
package com.bravotec.sortmania;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bravotec.sortmania.render.Renderer;

class OpenTwitterAction extends Renderer {
    final TitleScene scene;

    OpenTwitterAction(TitleScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        scene.playGamesManager.recordVisit();
        Intent aboutAppActivity = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://twitter.com/example_author");
        aboutAppActivity.setData(uri);
        try {
            scene.playGamesManager.getActivity().startActivity(aboutAppActivity);
        } catch (ActivityNotFoundException e) {
            // no app available to open the link
        }
    }
}
