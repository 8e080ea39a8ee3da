/*
 * Draws text wrapped into lines that fit the node's width, as one block placed by an Alignment.
 * Each draw calls wrapLines with the current width, which splits the text at newlines and spaces
 * and records the lines and their combined bounds. drawBackground then positions the block from
 * those bounds and draws the lines textSize * lineSpacing apart.
 */
package com.bravotec.sortmania.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;

public class WrappedText extends SceneNode {
    private static final String TAG = WrappedText.class.getSimpleName();

    protected int textColor = Color.argb(255, 0, 0, 0);
    protected Typeface typeface = Typeface.create("Impact", Typeface.NORMAL);
    protected float textSize = 50;
    protected float lineSpacing = 1.5f;
    protected Alignment alignment = Alignment.CENTER;
    protected String text;
    protected Paint textPaint;

    protected ArrayList lines;
    protected RectF textBounds;

    public WrappedText(float x, float y, float width, float height, String text) {
        super(x, y, width, height);
        backgroundColor = Color.argb(255, 255, 255, 255);
        this.text = text;
        // setTextSize also builds textPaint and measures the text, so it has to run before any
        // measurement.
        setTextSize(50);

        initTextPaint();
        initPaint();
    }

    public WrappedText(float width, float height, String text) {
        this(0, 0, width, height, text);
    }

    public void initTextPaint() {
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(Color.alpha(textColor), Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        initTextPaint();
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * The preferred size is the glyph bounds of the unwrapped text, not of the wrapped block.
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
        if (width == 0 || height == 0) {
            return;
        }

        wrapLines(width);
        Paint renderPaint = textPaint;

        // All lines share textX, so the lines are left-aligned inside the block and only the block
        // as a whole follows the alignment. Subtracting top puts the top of the first line at the
        // top of the block.
        float textX = -textBounds.left;
        float textY = -textBounds.top;

        if (alignment == Alignment.TOP
                || alignment == Alignment.CENTER
                || alignment == Alignment.BOTTOM) {
            textX += (width - textBounds.width()) / 2;
        } else if (alignment == Alignment.TOP_RIGHT
                || alignment == Alignment.RIGHT
                || alignment == Alignment.BOTTOM_RIGHT) {
            textX += (width - textBounds.width());
        }

        if (alignment == Alignment.LEFT
                || alignment == Alignment.CENTER
                || alignment == Alignment.RIGHT) {
            textY += (height - textBounds.height()) / 2;
        } else if (alignment == Alignment.BOTTOM_LEFT
                || alignment == Alignment.BOTTOM
                || alignment == Alignment.BOTTOM_RIGHT) {
            textY += height - textBounds.height();
        }

        if (Color.alpha(backgroundColor) != 0) {
            canvas.drawRect(0, 0, width, height, paint);
        }
        float y = textY;

        for (Object line : lines) {
            String ls = (String) line;
            canvas.drawText(ls, textX, y, renderPaint);
            // The spacing uses textSize, not measured line heights: size 50 with spacing 1.5 gives
            // 75 between baselines, matching the offsets wrapLines used for the bounds.
            y += textSize * lineSpacing;
        }
    }

    public void wrapLines(float wrapWidth) {
        float lastLineY = 0;
        String remainingText = text;

        lines = new ArrayList();
        Rect lineBounds = new Rect();
        float textBoundsX = 0;
        float textBoundsRight = 0;
        float textBoundsY = 0;
        float textBoundsBottom = 0;

        // Empty text adds no lines and leaves bounds of (0, 0, 0, 0).
        while (remainingText.length() != 0) {
            int newlinePos = remainingText.indexOf((int) '\n');
            int preBreaking = newlinePos;
            if (preBreaking < 0) {
                preBreaking = remainingText.length();
            }
            int breakPos = preBreaking;

            // While the candidate is too wide, it shrinks to the last space before its end. A word
            // with no earlier space stays whole, even past wrapWidth. For "ab cd ef" with room for
            // "ab cd", the cut moves from 8 to 5.
            while (true) {
                textPaint.getTextBounds(remainingText, 0, preBreaking, lineBounds);
                int candidateBreakPos = remainingText.lastIndexOf(' ', preBreaking - 1);
                if (lineBounds.width() > wrapWidth
                        && candidateBreakPos > 0) {
                    preBreaking = candidateBreakPos;
                } else {
                    breakPos = preBreaking;
                    break;
                }
            }
            String line = remainingText.substring(0, breakPos);
            lines.add(line);
            // Skipping to breakPos + 1 drops the space or newline that ended the line.
            if (breakPos < remainingText.length()) {
                remainingText = remainingText.substring(breakPos + 1);
            } else {
                remainingText = "";
            }

            // lineBounds still holds the measurement of the chosen line, shifted down by the lines
            // before it. The union starts at zero, so the bounds always include the origin.
            textBoundsX = Math.min(textBoundsX, lineBounds.left);
            textBoundsRight = Math.max(textBoundsRight, lineBounds.right);
            textBoundsY = Math.min(textBoundsY, lineBounds.top + lastLineY);
            textBoundsBottom = Math.max(textBoundsBottom, lineBounds.bottom + lastLineY);

            // The offset grows only when more text follows, matching the baseline step used when
            // drawing.
            if (remainingText.length() > 0) {
                lastLineY += textSize * lineSpacing;
            }
        }

        textBounds = new RectF(textBoundsX, textBoundsY, textBoundsRight, textBoundsBottom);
    }
}
