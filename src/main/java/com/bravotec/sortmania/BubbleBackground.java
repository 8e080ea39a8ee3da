/*
 * Animates a scrolling background of overlapping filled circles on a Canvas, driven by one clock.
 * onUpdate adds each frame's dt to time. drawBackground draws the parent's background, then the
 * drawOverlay hook, then picks a renderer by mode: a single-band bubble scene, a three-band
 * layered scene, or a perspective grid of marble bitmaps. Both methods are synchronized on the
 * node, so time does not change partway through a draw. The bubble renderers use fixed coordinates
 * around an 800-wide area and move each circle by wrapped linear drift, with a sine wobble on its
 * height and radius.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bravotec.sortmania.effects.SceneNode;

/**
 * a scene node which draws 'bubbles'.
 */
class BubbleBackground extends SceneNode {
    /**
     * Running total of every dt passed to onUpdate. Each position in the draw methods is computed
     * from this total, so a large dt jumps the scene forward rather than stepping each bubble.
     */
    protected float time;

    /**
     * paintRear is the only Paint used for shapes in modes 0 and 2. paintMid and paintFront are
     * set only through setPaints and read only by drawLayeredScene.
     */
    protected Paint paintRear, paintMid, paintFront;

    /**
     * Picks the renderer in drawBackground: 1 is layered, 2 is tiled bitmaps, and any other value
     * is the default scene. It starts at 0, and setPaints switches it to 1.
     */
    protected int mode = 0;

    public BubbleBackground() {
        // Delegates with Palette.PALE_BLUE as the single fill colour.
        this(Palette.PALE_BLUE);
    }

    public BubbleBackground(int backgroundColour) {

        // Only paintRear is created, so this instance stays in mode 0 unless setPaints is called
        // later.
        paintRear = new Paint();
        paintRear.setStyle(Paint.Style.FILL);
        paintRear.setColor(backgroundColour);

    }

    public BubbleBackground(Paint paint) {
        // Keeps the caller's Paint object itself, so later changes the caller makes to it show up
        // in the drawing.
        this.paintRear = paint;
    }

    @Override
    public synchronized void onUpdate(float dt) {
        time += dt;
    }

    /**
     * Runs after the parent background and before the scene. It is empty here, so anything a
     * subclass draws in it ends up under the bubbles.
     */
    public void drawOverlay(Canvas gc) {

    }

    public void setPaints(Paint rear, Paint mid, Paint front) {
        // Mode 1 is set together with the paints, so drawLayeredScene only runs after the mid and
        // front paints have been supplied through this call.
        mode = 1;
        paintRear = rear;
        paintMid = mid;
        paintFront = front;
    }

    @Override
    public synchronized void drawBackground(Canvas g) {

        // The order matters: parent background, then overlay, then bubbles, with each step
        // painting over the earlier ones.
        super.drawBackground(g);

        drawOverlay(g);

        switch (mode) {
            default:
                drawDefaultScene(g);
                break;
            case 1:
                drawLayeredScene(g);
                break;
            case 2:
                drawTiledBitmaps(g);
                break;
        }
    }

    public final void drawDefaultScene(Canvas gc) {
        // Top of the filled band, which covers y 750 to 2000 across x 0 to 800. Bubbles centred
        // near this line use the same paint, so they merge with the band and give it a moving,
        // rounded edge.
        float sky = 750f;

        gc.drawRect(0, sky, 800, 2000, paintRear);

        // a single bubble:
        float xb = (float) ((100f + time * 40f) % 1600 - 400);
        // The x above wraps: (offset + time*speed) % 1600 - 400 stays in [-400, 1200) for
        // non-negative time, so a bubble leaves past the right edge and comes back past the left.
        // With offset 100 and speed 40, time 0 gives -300, time 30 gives 1300 - 400 = 900, and
        // time 40 wraps back to -300. The height swings 100 either side of 750.
        float yb = (float) (750 + 100 * Math.sin(time * 0.1 + 10));
        // The radius runs from 180 to 220. Every radius in this method uses the same phase,
        // time*0.2+1, so all bubbles swell and shrink together.
        float b = (float) (200f + 20f * Math.sin(time * 0.2 + 1));
        // The RectF is the bounding square, so drawOval draws a circle of radius b centred at (xb,
        // yb).
        gc.drawOval(new RectF(xb - b, yb - b, xb + b, yb + b), paintRear);

        // a single bubble:
        float xb2 = (float) ((304f + time * 30f) % 1600 - 400);
        float yb2 = (float) (700 + 100 * Math.sin(time * 0.11 + 11));
        float b2 = (float) (150f + 15f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb2 - b2, yb2 - b2, xb2 + b2, yb2 + b2), paintRear);

        // a single bubble:
        float xb3 = (float) ((405f + time * 45f) % 1600 - 400);
        float yb3 = (float) (650 + 100 * Math.sin(time * 0.12 + 13));
        float b3 = (float) (220f + 20f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb3 - b3, yb3 - b3, xb3 + b3, yb3 + b3), paintRear);

        // a single bubble:
        float xb4 = (float) ((687f + time * 39f) % 1600 - 400);
        float yb4 = (float) (750 + 50 * Math.sin(time * 0.111 + 400));
        float b4 = (float) (250f + 20f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb4 - b4, yb4 - b4, xb4 + b4, yb4 + b4), paintRear);

        // a single bubble:
        float xb5 = (float) ((560f + time * 50f) % 1600 - 400);
        // This bubble and the last one are centred at 250 with larger swings. Even at their
        // largest they end above 750, so they float clear of the band instead of shaping its edge.
        float yb5 = (float) (250 + 150 * Math.sin(time * 0.154 + 20));
        float b5 = (float) (120f + 50f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb5 - b5, yb5 - b5, xb5 + b5, yb5 + b5), paintRear);

        // a single bubble:
        float xb6 = (float) ((850f + time * 51f) % 1600 - 400);
        float yb6 = (float) (750 + 50 * Math.sin(time * 0.12 + 8));
        float b6 = (float) (250f + 20f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb6 - b6, yb6 - b6, xb6 + b6, yb6 + b6), paintRear);

        // a single bubble:
        float xb7 = (float) ((1000f + time * 38f) % 1600 - 400);
        float yb7 = (float) (250 + 280 * Math.sin(time * 0.11 + 7));
        float b7 = (float) (60f + 20f * Math.sin(time * 0.2 + 1));
        gc.drawOval(new RectF(xb7 - b7, yb7 - b7, xb7 + b7, yb7 + b7), paintRear);
    }

    /**
     * draws three layers of bubbles with the rear, mid and front paints.
     */
    public final void drawLayeredScene(Canvas gc) {

        // The rear clock equals time, so this layer moves like the default scene. It adds two
        // bubbles (xb4b and xb8) and centres bubbles 5 and 7 at 300 instead of 250.
        float timeA = time;

        float sky = 750f;

        gc.drawRect(0, sky, 800, 2000, paintRear);

        // a single bubble:
        float xb = (float) ((100f + timeA * 40f) % 1600 - 400);
        float yb = (float) (750 + 100 * Math.sin(timeA * 0.1 + 10));
        float b = (float) (200f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb - b, yb - b, xb + b, yb + b), paintRear);

        // a single bubble:
        float xb2 = (float) ((304f + timeA * 30f) % 1600 - 400);
        float yb2 = (float) (700 + 100 * Math.sin(timeA * 0.11 + 11));
        float b2 = (float) (150f + 15f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb2 - b2, yb2 - b2, xb2 + b2, yb2 + b2), paintRear);

        // a single bubble:
        float xb3 = (float) ((405f + timeA * 45f) % 1600 - 400);
        float yb3 = (float) (650 + 100 * Math.sin(timeA * 0.12 + 13));
        float b3 = (float) (220f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb3 - b3, yb3 - b3, xb3 + b3, yb3 + b3), paintRear);

        // a single bubble:
        float xb4b = (float) ((560f + timeA * 48f) % 1600 - 400);
        // This extra rear bubble sits between y 0 and 200, with a radius of 80 to 120, well above
        // the band.
        float yb4b = (float) (100 + 100 * Math.sin(timeA * 0.14 + 4));
        float b4b = (float) (100f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb4b - b4b, yb4b - b4b, xb4b + b4b, yb4b + b4b), paintRear);

        // a single bubble:
        float xb4 = (float) ((687f + timeA * 39f) % 1600 - 400);
        float yb4 = (float) (750 + 50 * Math.sin(timeA * 0.111 + 400));
        float b4 = (float) (250f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb4 - b4, yb4 - b4, xb4 + b4, yb4 + b4), paintRear);

        // a single bubble:
        float xb5 = (float) ((560f + timeA * 50f) % 1600 - 400);
        float yb5 = (float) (300 + 150 * Math.sin(timeA * 0.154 + 20));
        float b5 = (float) (120f + 50f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb5 - b5, yb5 - b5, xb5 + b5, yb5 + b5), paintRear);

        // a single bubble:
        float xb6 = (float) ((850f + timeA * 51f) % 1600 - 400);
        float yb6 = (float) (750 + 50 * Math.sin(timeA * 0.12 + 8));
        float b6 = (float) (250f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb6 - b6, yb6 - b6, xb6 + b6, yb6 + b6), paintRear);

        // a single bubble:
        float xb7 = (float) ((1000f + timeA * 38f) % 1600 - 400);
        float yb7 = (float) (300 + 280 * Math.sin(timeA * 0.11 + 7));
        float b7 = (float) (60f + 20f * Math.sin(timeA * 0.2 + 1));
        gc.drawOval(new RectF(xb7 - b7, yb7 - b7, xb7 + b7, yb7 + b7), paintRear);

        // a single bubble:
        float xb8 = (float) ((1222f + timeA * 37f) % 1600 - 400);
        float yb8 = (float) (700 + 70 * Math.sin(timeA * 0.115 - 7));
        // This radius uses its own frequency and phase (0.12, -1), so it does not pulse in step
        // with the others.
        float b8 = (float) (150f + 10f * Math.sin(timeA * 0.12 - 1));
        gc.drawOval(new RectF(xb8 - b8, yb8 - b8, xb8 + b8, yb8 + b8), paintRear);

        // MID BUBBLES:

        float timeB = (float) (time + 5 * Math.sin(time * 0.05 - 2));

        // timeB, above, runs up to 5 units ahead of or behind time along a slow sine. The mid
        // layer reuses the rear offsets, speeds and frequencies, but its bubbles drift out of step
        // with the rear ones. The band and every bubble base sit 175 lower, and drawing after the
        // rear puts this layer in front.
        gc.drawRect(0, sky + 175, 800, 2000, paintMid);

        // a single bubble:
        float xbb = (float) ((100f + timeB * 40f) % 1600 - 400);
        float ybb = (float) (925 + 100 * Math.sin(timeB * 0.1 + 10));
        float bb = (float) (200f + 20f * Math.sin(timeB * 0.2 + 1));
        // At time 0, timeB = 5*sin(-2) ≈ -4.55, so x = (100 - 182) % 1600 - 400 ≈ -482. Java's %
        // keeps the sign, so a negative timeB can place x below -400.
        gc.drawOval(new RectF(xbb - bb, ybb - bb, xbb + bb, ybb + bb), paintMid);

        // a single bubble:
        float xb2b = (float) ((304f + timeB * 30f) % 1600 - 400);
        float yb2b = (float) (875 + 100 * Math.sin(timeB * 0.11 + 11));
        float b2b = (float) (150f + 15f * Math.sin(timeB * 0.2 + 1));
        gc.drawOval(new RectF(xb2b - b2b, yb2b - b2b, xb2b + b2b, yb2b + b2b), paintMid);

        // a single bubble:
        float xb3b = (float) ((405f + timeB * 45f) % 1600 - 400);
        float yb3b = (float) (825 + 100 * Math.sin(timeB * 0.12 + 13));
        float b3b = (float) (220f + 20f * Math.sin(timeB * 0.2 + 1));
        gc.drawOval(new RectF(xb3b - b3b, yb3b - b3b, xb3b + b3b, yb3b + b3b), paintMid);

        // a single bubble:
        float xb4d = (float) ((687f + timeB * 39f) % 1600 - 400);
        float yb4d = (float) (925 + 50 * Math.sin(timeB * 0.111 + 400));
        float b4d = (float) (250f + 20f * Math.sin(timeB * 0.2 + 1));
        gc.drawOval(new RectF(xb4d - b4d, yb4d - b4d, xb4d + b4d, yb4d + b4d), paintMid);

        // a single bubble:
        float xb6b = (float) ((850f + timeB * 51f) % 1600 - 400);
        float yb6b = (float) (925 + 50 * Math.sin(timeB * 0.12 + 8));
        float b6b = (float) (250f + 20f * Math.sin(timeB * 0.2 + 1));
        gc.drawOval(new RectF(xb6b - b6b, yb6b - b6b, xb6b + b6b, yb6b + b6b), paintMid);

        // a single bubble:
        float xb6c = (float) ((1222f + timeB * 37f) % 1600 - 400);
        float yb6c = (float) (875 + 70 * Math.sin(timeB * 0.115 - 7));
        float b6c = (float) (150f + 10f * Math.sin(timeB * 0.12 - 1));
        gc.drawOval(new RectF(xb6c - b6c, yb6c - b6c, xb6c + b6c, yb6c + b6c), paintMid);

        // FRONT BUBBLES:

        float timeC = (float) (time + 5 * Math.sin(time * 0.045 - 223));

        // timeC uses a different sine frequency and phase from timeB, so the front layer drifts
        // independently of both. Its band and bubbles sit 350 below the rear layer and are drawn
        // last, on top.
        gc.drawRect(0, sky + 350, 800, 2000, paintFront);

        // a single bubble:
        float xbc = (float) ((100f + timeC * 40f) % 1600 - 400);
        float ybc = (float) (1100 + 100 * Math.sin(timeC * 0.1 + 10));
        float bc = (float) (200f + 20f * Math.sin(timeC * 0.2 + 1));
        gc.drawOval(new RectF(xbc - bc, ybc - bc, xbc + bc, ybc + bc), paintFront);

        // a single bubble:
        float xb2bc = (float) ((304f + timeC * 30f) % 1600 - 400);
        float yb2bc = (float) (1050 + 100 * Math.sin(timeC * 0.11 + 11));
        float b2bc = (float) (150f + 15f * Math.sin(timeC * 0.2 + 1));
        gc.drawOval(new RectF(xb2bc - b2bc, yb2bc - b2bc, xb2bc + b2bc, yb2bc + b2bc), paintFront);

        // a single bubble:
        float xb3bc = (float) ((405f + timeC * 45f) % 1600 - 400);
        float yb3bc = (float) (1000 + 100 * Math.sin(timeC * 0.12 + 13));
        float b3bc = (float) (220f + 20f * Math.sin(timeC * 0.2 + 1));
        gc.drawOval(new RectF(xb3bc - b3bc, yb3bc - b3bc, xb3bc + b3bc, yb3bc + b3bc), paintFront);

        // a single bubble:
        float xb4dc = (float) ((687f + timeC * 39f) % 1600 - 400);
        float yb4dc = (float) (1100 + 50 * Math.sin(timeC * 0.111 + 400));
        float b4dc = (float) (250f + 20f * Math.sin(timeC * 0.2 + 1));
        gc.drawOval(new RectF(xb4dc - b4dc, yb4dc - b4dc, xb4dc + b4dc, yb4dc + b4dc), paintFront);

        // a single bubble:
        float xb6bc = (float) ((850f + timeC * 51f) % 1600 - 400);
        float yb6bc = (float) (1100 + 50 * Math.sin(timeC * 0.12 + 8));
        float b6bc = (float) (250f + 20f * Math.sin(timeC * 0.2 + 1));
        gc.drawOval(new RectF(xb6bc - b6bc, yb6bc - b6bc, xb6bc + b6bc, yb6bc + b6bc), paintFront);

        // a single bubble:
        float xb6cc = (float) ((1222f + timeC * 37f) % 1600 - 400);
        float yb6cc = (float) (1050 + 70 * Math.sin(timeC * 0.115 - 7));
        float b6cc = (float) (150f + 10f * Math.sin(timeC * 0.12 - 1));
        gc.drawOval(new RectF(xb6cc - b6cc, yb6cc - b6cc, xb6cc + b6cc, yb6cc + b6cc), paintFront);

    }

    public final void drawTiledBitmaps(Canvas gc) {
        // sky is 0 here, so paintRear fills the whole area from 0 to 2000 behind the tiles.
        float sky = 0f;

        gc.drawRect(0, sky, 800, 2000, paintRear);

        Bitmap[] tiles = new Bitmap[]{GameAssets.yellowMarble, GameAssets.carminMarble};

        int fn = 0;
        // ms is the run length per bitmap. fn counts every tile drawn, and (fn / 13) % 2 flips the
        // bitmap after each 13 tiles. fn is never reset, and each row holds 21 tiles, so the
        // colour runs shift from row to row.
        int ms = 13;
        Paint p = new Paint();
        // There are two depth bands, 6000 then 5000. Each spans y from 200 + depth/horizon to 200
        // + (depth+1000)/horizon, so the two bands sit next to each other in every row.
        for (float depth = 6000f; depth >= 5000f; depth -= 1000f) {
            // horizon counts down from 25 to 6 and divides every coordinate, acting as a
            // perspective scale. Early rows are small and crowded toward (400, 200), and later
            // rows are larger and drawn over them. For depth 6000, horizon 25 gives y 440 to 480
            // with 40-wide tiles, while horizon 6 gives y 1200 to about 1367 with tiles about 167
            // wide.
            for (float horizon = 25f; horizon > 5f; horizon -= 1f) {
                // Odd horizon values shift the row by half a tile (500 of 1000), which staggers
                // the rows like bricks.
                float hpx = (horizon % 2 == 0) ? 0f : 500f;
                // Steps across in 1000-wide tiles. The start also moves left by depth/10, so the
                // two depth bands are offset sideways from each other.
                for (float hz = -10300f + hpx - depth / 10f; hz <= 10000f; hz += 1000f) {

                    Rect src = new Rect(0, 0, tiles[0].getHeight(), tiles[0].getWidth());
                    // Projects the span hz..hz+1000 by depth..depth+1000 to the screen by dividing
                    // by horizon, centred on x 400 and y 200.
                    RectF n = new RectF(400f + hz / horizon,
                            200 + depth / horizon,
                            400f + (hz + 1000) / horizon,
                            200 + (depth + 1000)/ horizon);
                    gc.drawBitmap(tiles[(fn / ms) % 2], src, n, p);
                    fn++;
                }
            }
        }
    }

}
