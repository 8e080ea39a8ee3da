/*
 * Bitmap sprite for the pause button that holds its header and draws its background exactly as
 * BitmapSprite does.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bravotec.sortmania.effects.BitmapSprite;

class PauseIcon extends BitmapSprite
{
    final GameHeader header;

    PauseIcon(GameHeader header, Bitmap bitmap) {
        super(bitmap);
        this.header = header;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
    }

}
