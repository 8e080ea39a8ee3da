/*
 * Action that plays the visit sound, then asks Android to open a fixed web page in a viewing app;
 * if no app can handle the intent, the exception is swallowed and nothing else happens.
 */
package com.bravotec.sortmania;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bravotec.sortmania.render.Renderer;

class ShowWebsiteCallback extends Renderer {
    final TitleScene panel;

    ShowWebsiteCallback(TitleScene panel) {
        this.panel = panel;
    }

    @Override
    public void render() {
        panel.playGamesManager.recordVisit();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.games.example/sort-mania"));
        try {
            panel.playGamesManager.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

        }
    }
}
