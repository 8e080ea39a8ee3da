/*
 * Draws one line of text in its box, optionally rescaling the font so the text fills the box along
 * its tighter axis, then places it by an Anchor. Changing the text or the size remeasures the text
 * into the node's preferred size. drawBackground redoes the measuring and fitting from textPaint
 * on every draw.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TextLabel extends SceneNode {
    private static final String TAG = TextLabel.class.getSimpleName();

    protected int textColor = Color.argb(255, 0, 0, 0);
    protected Typeface typeface = Typeface.create("Impact", Typeface.NORMAL);
    protected float textSize = 50;
    protected FitMode fitMode = FitMode.FIT_TO_ZONE;
    protected Anchor alignment = Anchor.CENTER;
    protected String text;
    protected Paint textPaint;

    public TextLabel(float x, float y, float width, float height, String text) {
        super(x, y, width, height);
        backgroundColor = Color.argb(255, 255, 255, 255);
        this.text = text;
        // Builds the paint and stores the measured text size as the preferred width and height for
        // layout.
        setTextSize(50);

        initTextPaint();
        initPaint();
    }

    public TextLabel(float width, float height, String text) {
        this(0, 0, width, height, text);
    }

    public TextLabel(String text) {
        this(0, 0, 0, 0, text);
    }

    public void initTextPaint() {
        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // The colour is copied into the paint here, so setTextColor rebuilds the paint rather than
        // editing textPaint.
        textPaint.setARGB(Color.alpha(textColor), Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        initTextPaint();
    }

    public void setAlignment(Anchor alignment) {
        this.alignment = alignment;
    }

    public void setFitMode(FitMode fitMode) {
        this.fitMode = fitMode;
    }

    public void setText(String text) {
        this.text = text;
        measureText();
    }

    /**
     * The preferred size is the tight glyph bounds at textSize, not the box size, and fitting does
     * not change it.
     */
    protected void measureText() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        this.setPrefWidth(bounds.width());
        this.setPrefHeight(bounds.height());
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        initTextPaint();
        measureText();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // Returning on a zero side also keeps the fitting ratios below from dividing by zero.
        if (width == 0 || height == 0) {
            return;
        }
        Rect textBounds = new Rect();
        Paint renderPaint = textPaint;

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        if (fitMode == FitMode.FIT_TO_ZONE) {
            // Whichever ratio of text to box is larger limits the fit. A 400x100 box with 200x40
            // text gives 0.4 < 0.5, so the size becomes 50 * 400 / 200 = 100 to fill the width.
            if ((float) textBounds.height() / height < (float) textBounds.width() / width) {
                // Spread out horizontally
                if (textBounds.width() != width) {
                    // The paint is copied so the scaled size lasts only for this draw; textPaint
                    // keeps textSize.
                    renderPaint = new Paint(textPaint);
                    renderPaint.setTextSize(textSize * width / textBounds.width());
                    renderPaint.getTextBounds(text, 0, text.length(), textBounds);
                }
            } else {
                // spread out vertically
                if (textBounds.height() != height) {
                    renderPaint = new Paint(textPaint);
                    renderPaint.setTextSize(textSize * height / textBounds.height());
                    renderPaint.getTextBounds(text, 0, text.length(), textBounds);
                }
            }
        }

        // drawText positions the baseline, so offsetting by the bounds puts the glyphs' top-left
        // at (0, 0). Left-column and top-row anchors keep this position.
        float textX = -textBounds.left;
        float textY = -textBounds.top;

        if (alignment == Anchor.TOP
                || alignment == Anchor.CENTER
                || alignment == Anchor.BOTTOM) {
            textX += (width - textBounds.width()) / 2;
        } else if (alignment == Anchor.TOP_RIGHT
                || alignment == Anchor.RIGHT
                || alignment == Anchor.BOTTOM_RIGHT) {
            textX += (width - textBounds.width());
        }

        if (alignment == Anchor.LEFT
                || alignment == Anchor.CENTER
                || alignment == Anchor.RIGHT) {
            // In the example, if fitting yields text 80 high in the 100-high box, it moves down 10
            // to centre.
            textY += (height - textBounds.height()) / 2;
        } else if (alignment == Anchor.BOTTOM_LEFT
                || alignment == Anchor.BOTTOM
                || alignment == Anchor.BOTTOM_RIGHT) {
            textY += height - textBounds.height();
        }

        if (Color.alpha(backgroundColor) != 0) {
            canvas.drawRect(0, 0, width, height, paint);
        }
        canvas.drawText(text, textX, textY, renderPaint);
    }
}
