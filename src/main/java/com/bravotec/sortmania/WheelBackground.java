/*
 * Bubble background for the main menu whose overlay fills the whole area with horizontal stripes.
 * They alternate an orange-to-tan gradient and a slate-blue-to-white gradient, both spanning y 0
 * to 1100 and clamped past it.
 */
package com.bravotec.sortmania;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

class WheelBackground extends BubbleBackground {
    final MainMenuScene scene;

    WheelBackground(MainMenuScene scene, Paint s) {
        super(s);
        this.scene = scene;
    }

    @Override
    public void drawOverlay(Canvas c) {
        Paint p1 = new Paint();
        p1.setShader(new LinearGradient(0, 0, 0, 1100, Palette.ORANGE, Palette.TAN, Shader.TileMode.CLAMP));

        Paint p2 = new Paint();
        p2.setShader(new LinearGradient(0, 0, 0, 1100, Palette.SLATE_BLUE, Color.WHITE, Shader.TileMode.CLAMP));

        // alternating stripes, the first kind shrinking and the second growing down the screen
        float acc = 0;
        // Each stripe is at least 8 tall, so the loop always ends. With height 1100 the first
        // stripe is 55 tall and the second is max(55/30, 8) = 8, so the next pair starts at 63.
        while (acc < height) {
            float h = Math.max(8f, (height - acc) / 20f);
            c.drawRect(0, acc, width, acc + h, p1);
            acc += h;

            h = Math.max(acc / 30f, 8f);
            c.drawRect(0, acc, width, acc + h, p2);
            acc += h;
        }
    }
}
