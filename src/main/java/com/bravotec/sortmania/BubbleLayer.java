/*
 * Animated falling-sprite backdrop. Each update may spawn a particle above the screen, then moves
 * every particle down at a speed proportional to its size and removes those past the bottom.
 * Particles larger than 60 are drawn in drawBackground. The rest are drawn in drawOverlay, after a
 * banded two-gradient fill.
 */
package com.bravotec.sortmania;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;

class BubbleLayer extends BubbleBackground {
  final EndingScreen game;

  BubbleLayer(EndingScreen game, Paint pt) {
    super(pt);
    this.game = game;
  }

  public ArrayList particles = new ArrayList();
  public Paint spritePaint = new Paint();
  public int maxParticles = 30;
  public float fallSpeed = 1.5f;

  @Override public void onUpdate(float durationSeconds) {
    super.onUpdate(durationSeconds);
    if (particles.size() < maxParticles) {
      // One chance in 100 per update, so the spawn rate follows the update frequency.
      if (GraphicsUtil.randomInt(100) == 0) {
        // Size is 15 plus r to the fourth power, with r in [0, 2.9). Most particles stay near 15
        // and rare ones reach about 85; for example, r = 2 gives 31.
        float isSmall = GraphicsUtil.square(GraphicsUtil.square(GraphicsUtil.randomBetween(0f, 2.9f)));
        particles.add(new Body(GraphicsUtil.randomBetween(0f, 800f), -100, 15f + isSmall));
      }
    }

    // Removals are collected first and applied after the loop, because removing from the list
    // inside the for-each would throw ConcurrentModificationException.
    ArrayList deleteParticles = new ArrayList();
    for (Object o : particles) {
      Body p = (Body)o;
      // A size 20 particle with fallSpeed 1.5 falls 30 pixels per second.
      p.y += p.size * fallSpeed * durationSeconds;
      if (p.y > getHeight() + p.size) {
        deleteParticles.add(p);
      }
    }
    for (Object o : deleteParticles) {
      Body p = (Body)o;
      particles.remove(p);
    }
  }

  @Override public void drawOverlay(Canvas cv) {
    Paint paint = new Paint();
    paint.setShader(new LinearGradient(0f, 0f, 0f, 900f, Palette.DARK_BLUE, Palette.ORANGE, Shader.TileMode.CLAMP));
    Paint paint2 = new Paint();
    paint2.setShader(new LinearGradient(0f, 0f, 0f, 1100f, Palette.SLATE_BLUE, -1, Shader.TileMode.CLAMP));

    float lastY = 0;
    // Alternates two bands: one takes a twentieth of the remaining height, the other a thirtieth
    // of the current y. For height 1000, the first pair covers 0 to 50 and 50 to about 51.7. The
    // second kind of band keeps growing, so the loop ends.
    while (lastY < height) {
      float nextY = lastY + (height - lastY) / 20f;
      cv.drawRect(0, lastY, width, nextY, paint);
      lastY = nextY;
      nextY = lastY + lastY / 30f;
      cv.drawRect(0, lastY, width, nextY, paint2);
      lastY = nextY;
    }

    int imW = GameAssets.starWhiteBitmap.getWidth();
    int imH = GameAssets.starWhiteBitmap.getHeight();
    Rect srcRect = new Rect(0, 0, imW, imH);
    for (Object o : particles) {
      Body p = (Body)o;
      // The 60 threshold splits the particles between this method and drawBackground, so each
      // particle is drawn exactly once.
      if (p.size <= 60f) {
        float xSpread = (float)Math.abs(Math.cos(0));
        RectF destRect = new RectF(p.x - p.size * xSpread, p.y - p.size, p.x + p.size * xSpread, p.y + p.size);
        cv.drawBitmap(GameAssets.starWhiteBitmap, srcRect, destRect, spritePaint);
      }
    }
  }

  @Override public void drawBackground(Canvas cv) {
    super.drawBackground(cv);
    int imW = GameAssets.starWhiteBitmap.getWidth();
    int imH = GameAssets.starWhiteBitmap.getHeight();
    Rect srcRect = new Rect(0, 0, imW, imH);

    for (Object o : particles) {
      Body p = (Body)o;
      if (p.size > 60f) {
        float xSpread = (float)Math.abs(Math.cos(0));
        RectF destRect = new RectF(p.x - p.size * xSpread, p.y - p.size, p.x + p.size * xSpread, p.y + p.size);
        cv.drawBitmap(GameAssets.starWhiteBitmap, srcRect, destRect, spritePaint);
      }
    }
  }
}
