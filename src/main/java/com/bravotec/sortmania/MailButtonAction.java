/*
 * Serves as a button action through Renderer's render hook: each call records a visit with the
 * shared games manager, then asks the manager's activity to compose an e-mail with no recipient.
 */
package com.bravotec.sortmania;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bravotec.sortmania.render.Renderer;

/**
 * Opens a new e-mail with ACTION_SENDTO.
 */
class MailButtonAction extends Renderer {
    final TitleScene scene;

    MailButtonAction(TitleScene scene) {
        this.scene = scene;
    }

    @Override
    public void render() {
        // Recorded before the launch, so the visit counts even when no mail app answers.
        scene.playGamesManager.recordVisit();
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        try {
            scene.playGamesManager.getActivity().startActivity(mail);
        } catch (ActivityNotFoundException e) {
            // no app available to write the e-mail
        }
    }
}
