/*
 * Moves, collides and draws the balls of a board, keeping all game state on the shared GameBoard.
 * spawnBalls must run first, because it builds world.containers, the per-colour history lists and
 * the Bubble list. The optional grid from createGrid has to be built after that. While the board
 * runs, onUpdate turns stroke or cursor motion into ball velocities, runs the actors and separates
 * and bounces overlapping balls. resolveWalls then applies friction, edge reflection and grid
 * re-indexing, and updateBounds recomputes each colour's bubble. During fade out, onUpdate
 * freezes, shrinks and scatters the balls of a solved board (otherwise they fall) and moves them
 * with advance. drawBackground paints the progress fill, the bubbles, the balls and the stroke
 * shading.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bravotec.sortmania.effects.TouchEvent;
import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.SceneNode;

import java.util.ArrayList;

// Scene node that moves, collides and draws the balls of a board.
public class BallScene extends SceneNode
{
    /**
     * Board state read and written by every method here: balls, strokes, cursor, timers and
     * progress all live on it.
     */
    final GameBoard world;

    /**
     * computeBounds fills this in drawBackground on every draw, so one object is reused across
     * frames.
     */
    public RectF bounds = new RectF();
    public Rect boundsRect = new Rect();
    public RectF scratchRect = new RectF();
    /**
     * Null until createGrid is called. While it is null, onUpdate tests every pair of balls. Once
     * set, onUpdate tests only pairs that share a cell, and resolveWalls re-indexes moved balls
     * into it.
     */
    public SpatialGrid grid;

    public BallScene(GameBoard world) {
        this.world = world;
    }

    /**
     * Passes each colour's ball list from world.history, together with the Bubble at the same
     * index in world.balls, to Physics.computeBounds. Both lists need at least ballCount entries.
     * It runs at the end of every running frame, after the balls have their final positions.
     */
    public synchronized void updateBounds() {
        // Preprocess: compute bounds for each ball
        for (int i = 0; i < world.ballCount; i++) {
            Physics.computeBounds(world.history.get(i), world.balls.get(i));
        }
    }

    @Override
    public synchronized void onUpdate(float timeDelta) {
        // A paused board skips the whole frame, including the fade-out animation, so nothing moves
        // and progress does not change.
        if (world.paused) {
            return;
        }

        // startX is the progress fraction, capped at 1, that drawBackground turns into the fill
        // height. In TIME mode it is elapsed time over the limit; for example, 15 s of a 60 s
        // limit gives 0.25.
        if (world.state == FadeState.RUNNING) {
            if (world.mode == GameMode.TIME) {
                world.startX = Math.min(1.0f, world.runningTimer.elapsed / world.level.timeLimit);
            } else {
                // In move mode startY is strokes used over moveLimit. startX rises toward it by at
                // most 0.25 per second, or drops to it at once if above. Example: startX 0.5,
                // startY 0.6 and timeDelta 0.1 give min(0.6, 0.525) = 0.525.
                world.startY = Math.min(1.0f, world.strokeCount / (float)world.level.moveLimit);
                if (world.startX != world.startY) {
                    world.startX = Math.min(world.startY, world.startX + timeDelta*0.25f);
                }
            }

            // A negative countdownStreamId means the countdown has not started. Storing the sound's
            // return value makes it play only once, in the last 4.4 s.
            if (world.mode == GameMode.TIME && world.countdownStreamId < 0 && world.level.timeLimit != null && world.getRunningTime() > (world.level.timeLimit - 4.4)) {
                world.countdownStreamId = world.scene.playSound(GameAssets.countdownSoundId, 0.5f);
            }

            // frictionScale is the friction floor used in resolveWalls. It is reset to 1 every frame, and
            // a ball driven by a stroke this frame sets it back to 0.
            for (Ball ball : world.containers) {
                ball.frictionScale = 1;
            }

            // With multi-touch on, each stroke pushes the balls listed in its ballIndices;
            // otherwise world.cursor does the pushing.
            if (world.isMultiTouchOn()) {
                for (StrokeTrail group : world.groups) {
                    PointF startPoint = group.getFirstPoint();
                    // A stroke without a start point or a ball list only records its current
                    // position, which gives later frames a point to measure motion from.
                    if (startPoint == null || group.ballIndices == null) {
                        group.points.addFirst(new PointF(group.x, group.y));
                        continue;
                    }

                    // Stroke velocity is its displacement from its first recorded point over this
                    // frame. A zero timeDelta gives zero velocity instead of a division by zero.
                    float vx = timeDelta != 0 ? (group.x - startPoint.x) / timeDelta : 0.0f;
                    float vy = timeDelta != 0 ? (group.y - startPoint.y) / timeDelta : 0.0f;
                    for (int j = 0; j < group.ballIndices.size(); j++) {
                        int bubbleIndex = group.ballIndices.get(j);
                        Ball b = world.containers.get(bubbleIndex);
                        // Grabbed balls are left alone here, as they are in the collision checks
                        // and in resolveWalls.
                        if (!b.grabbed) {
                            // Time fade from the stroke's idle time since lastMoveTime: full
                            // strength before fadeStart, none after fadeEnd and a linear ramp
                            // between. With the level defaults of 4 and 5, 4.5 s idle gives 0.5.
                            float opacity = world.getRunningTime() - group.lastMoveTime;
                            if (opacity < world.level.fadeStart) {
                                opacity = 1.0f;
                            } else if (opacity > world.level.fadeEnd) {
                                opacity = 0.0f;
                            } else {
                                opacity = (world.level.fadeEnd - opacity) / (world.level.fadeEnd - world.level.fadeStart);
                            }

                            // Distance falloff ((size - min(size, d)) / size)^0.9 is 1 at the
                            // stroke's first point and 0 from size outward. Example: size 100 and
                            // d 50 give 0.5^0.9, about 0.54.
                            float weighting = (float)Math.pow(Math.max(0, (group.size - Math.min(group.size, GraphicsUtil.distance(startPoint.x, startPoint.y, b.x, b.y)))/group.size), 0.9);
                            opacity = opacity * weighting;

                            // With strength w, the new velocity is w times pushFactor times the
                            // stroke velocity plus (1 - w) of the old velocity. So w = 1 replaces
                            // the ball's motion and w = 0 leaves it unchanged.
                            b.velocityX = b.pushFactor*opacity*vx + (1.0f-opacity)*b.velocityX;
                            b.velocityY = b.pushFactor*opacity*vy + (1.0f-opacity)*b.velocityY;
                            b.frictionScale = 0.00f; // No extra friction while the stroke drives the ball.
                        }
                    }
                    // The current position is recorded only after the pushes, so this frame's
                    // velocity was measured from points recorded earlier.
                    group.points.addFirst(new PointF(group.x, group.y));
                }
            } else {
                // Single touch pushes the cursor's indexed balls with the same distance falloff,
                // measured from lastX/lastY. It applies no time fade and leaves frictionScale at
                // 1.
                if (world.cursor.collided && world.cursor.active && world.cursor.indices != null) {
                    float vx = timeDelta != 0 ? (world.cursor.x - world.cursor.lastX) / timeDelta : 0.0f;
                    float vy = timeDelta != 0 ? (world.cursor.y - world.cursor.lastY) / timeDelta : 0.0f;
                    for (int j = 0; j < world.cursor.indices.size(); j++) {
                        int bubbleIndex = world.cursor.indices.get(j);
                        Ball b = world.containers.get(bubbleIndex);
                        if (!b.grabbed) {
                            float opacity = (float) Math.pow(Math.max(0, (world.cursor.size - Math.min(world.cursor.size, GraphicsUtil.distance(world.cursor.lastX, world.cursor.lastY, b.x, b.y))) / world.cursor.size), 0.9);
                            b.velocityX = b.pushFactor * opacity * vx + (1.0f - opacity) * b.velocityX;
                            b.velocityY = b.pushFactor * opacity * vy + (1.0f - opacity) * b.velocityY;
                        }
                    }
                }

                // Copying the current position into lastX/lastY and setting collided makes the
                // next frame measure cursor velocity from here, and lets the push block above run.
                if (world.cursor.active && world.cursor.released) {
                    world.cursor.lastX = world.cursor.x;
                    world.cursor.lastY = world.cursor.y;
                    world.cursor.collided = true;
                }
            }

            // Actors run after the input pushes and before the collisions, so any motion they
            // cause is resolved in the same frame.
            for (EventHandler actor : world.actors) {
                actor.onEvent(world, timeDelta);
            }

            // settled is cleared every frame. separateBalls sets it on both balls it moves, and
            // resolveWalls re-indexes a nearly still ball only when it is set.
            for (Ball b : world.containers) {
                b.settled = false;
            }

            // Check for collisions
            if (grid == null) {
                for (int i = 0; i < world.containers.size(); i++) {
                    Ball s = world.containers.get(i);
                    if (s.grabbed) {
                        continue;
                    }

                    for (int j = 0; j < i; j++) {
                        Ball t = world.containers.get(j);
                        if (t.grabbed) {
                            continue;
                        }

                        // Overlapping balls are pushed apart before the bounce, and then both
                        // speeds are clamped to maxBallSpeed. The collision count saturates at
                        // 2,000,000,000.
                        if (Physics.overlaps(s, t)) {
                            separateBalls(s, t);
                            Physics.bounce(s, t);
                            s.limitSpeed(world.maxBallSpeed);
                            t.limitSpeed(world.maxBallSpeed);
                            world.collisionCount = Math.min(2000000000, world.collisionCount+1);
                        }
                    }
                }
            } else {
                // With a grid, only balls in the same cell are tested. A pair listed together in
                // two cells is resolved in each of them.
                for (GridCell cell : grid.cells) {
                    for (int i = 0; i < cell.bodies.size(); i++) {
                        // The cast is needed because GridCell.bodies is a raw ArrayList.
                        Ball s = (Ball) cell.bodies.get(i);
                        if (s.grabbed) {
                            continue;
                        }

                        for (int j = 0; j < i; j++) {
                            Ball t = (Ball) cell.bodies.get(j);
                            if (t.grabbed) {
                                continue;
                            }

                            if (Physics.overlaps(s, t)) {
                                separateBalls(s, t);
                                Physics.bounce(s, t);
                                s.limitSpeed(world.maxBallSpeed);
                                t.limitSpeed(world.maxBallSpeed);
                                world.collisionCount = Math.min(2000000000, world.collisionCount + 1);
                            }
                        }
                    }
                }
            }

            // While running, resolveWalls applies friction and moves the balls. Bounds are
            // recomputed only after that step.
            resolveWalls(timeDelta);
            updateBounds();
        } else if (world.state == FadeState.FADE_OUT) {
            // A solved fade out is driven by elapsed time. Before 2 s the balls are frozen and
            // highlighted, from 2 s to 3 s the bubbles shrink, and after 3 s the balls fly off.
            // The progress fill drains at 0.75 per second once 0.7 s have passed.
            if (world.solved) {
                if (world.fadeOutTimer.elapsed > 0.7) {
                    world.startX = Math.max(0.0f, world.startX - timeDelta*0.75f);
                }

                if (world.fadeOutTimer.elapsed < 2.0f) {
                    world.showHighlight = true;
                    for (Ball b : world.containers) {
                        b.velocityX = 0.0f;
                        b.velocityY = 0.0f;
                    }
                } else if (world.fadeOutTimer.elapsed < 3.0f) {
                    // Animate scale
                    for (Bubble b : world.balls) {
                        // Multiplying by 0.05^timeDelta shrinks each bubble to 5% per second
                        // whatever the frame rate; for example, timeDelta 0.016 multiplies the
                        // size by about 0.953.
                        b.size *= Math.pow(0.05, timeDelta);
                    }
                } else {
                    world.showHighlight = false;
                    world.hidden = true;

                    // Send every ball away from its bubble.
                    for (Ball b : world.containers) {
                        // The direction runs from the bubble of the ball's colorIndex to the ball,
                        // scaled to speed 3500, and it is set again on every frame after 3 s.
                        // Example: an offset of (30, 40) with d 50 gives (2100, 2800). A ball
                        // exactly on the centre is sent right.
                        float startX = world.balls.get(b.colorIndex).x, startY = world.balls.get(b.colorIndex).y;
                        float d = GraphicsUtil.distance(startX, startY, b.x, b.y);
                        float vx = 0, vy = 0;
                        if (d == 0) {
                            vx = 3500;
                            vy = 0;
                        } else {
                            vx = (b.x - startX) * 3500 / d;
                            vy = (b.y - startY) * 3500 / d;
                        }

                        b.velocityX = vx;
                        b.velocityY = vy;
                    }
                }
            } else {
                // Let balls fall
                for (Ball b : world.containers) {
                    // Adds 50 per frame, not scaled by timeDelta.
                    b.velocityY += 50.0f;
                }
            }

            // advance only moves the balls. No friction, walls or grid updates apply during fade
            // out, so balls can leave the board.
            advance(timeDelta);
        }
    }

    /**
     * x is the column count and y the row count. The grid takes the scene's current size and
     * indexes world.containers at once, so the scene size and the ball list must exist first.
     */
    public synchronized void createGrid(int x, int y) {
        grid = new SpatialGrid(this, x, y);
        grid.indexAll();
    }

    public synchronized void separateBalls(Ball a, Ball b) {
        // Push both balls apart along the line through their midpoint until they just touch.
        float mx = (a.x+b.x)/2;
        float my = (a.y+b.y)/2;
        // radius is the sum of the two sizes, the centre distance at which the balls just touch.
        // Example: a at (0,0) and b at (10,0), both size 10, share the midpoint (5,0). a moves to
        // (-5,0) and b to (15,0), leaving them 20 apart.
        float radius = a.size + b.size;
        // Coincident centres give no direction, so the balls are placed side by side horizontally;
        // the else branch would divide by zero here.
        if (a.x == b.x && a.y == b.y) {
            a.x = mx-radius/2;
            b.x = mx+radius/2;
            a.y = my;
            b.y = my;
        } else {
            float s1x = (a.x-mx);
            float s1y = (a.y-my);
            // s1 and s2 are equal because mx, my is the midpoint, so both balls move the same
            // distance whatever their sizes.
            float s1 = GraphicsUtil.hypot(s1x, s1y);

            float s2x = (b.x-mx);
            float s2y = (b.y-my);
            float s2 = GraphicsUtil.hypot(s2x, s2y);

            a.x = s1x/s1*radius/2 + mx;
            a.y = s1y/s1*radius/2 + my;
            b.x = s2x/s2*radius/2 + mx;
            b.y = s2y/s2*radius/2 + my;
        }
        // Marking both balls makes resolveWalls re-index them in the grid even when they are
        // nearly still.
        a.settled = true;
        b.settled = true;
    }

    /**
     * balls[i] is the number of balls of colour i, and it is read only when the level has no
     * groups. This method replaces world.containers, history and balls and clears the cursor's
     * ball list; an existing grid is not touched.
     */
    public synchronized void spawnBalls(int[] balls) {
        world.containers = new ArrayList<>();
        world.history = new ArrayList<>();

        RandomGenerator random;
        // A level seed makes the positions and start velocities drawn from this generator repeat.
        // Group radii come from GraphicsUtil.randomBetween instead.
        if (world.level.seed != null) {
            random = new RandomGenerator(world.level.seed);
        } else {
            random = new RandomGenerator();
        }
        // Positions are drawn in a square of side min(width, height) and stretched to the full
        // board at the end.
        float scaleX = Math.min(width, height);
        // attempts is shared by all balls and groups. Once 10000 draws have been made in total, an
        // overlapping position is accepted, so every later ball keeps its first draw.
        int attempts = 0;
        if (world.level.groups == null) {
            for (int i = 0; i < balls.length; i++) {
                int n = balls[i];
                world.history.add(new ArrayList<Ball>());
                for (int j = 0; j < n; ) {
                    // Don't try forever to find spawn... maybe there's no room.
                    attempts++;

                    float radius = world.level.ballRadius;
                    float maxSize = scaleX;
                    // Each coordinate is drawn at least one radius inside the square.
                    float x = random.nextRange(radius, maxSize - radius);
                    float y = random.nextRange(radius, maxSize - radius);

                    // Find collision.
                    boolean collide = false;
                    for (int k = 0; k < world.containers.size(); k++) {
                        Ball s = world.containers.get(k);
                        // Comparing squared distance with the squared sum of sizes avoids a square
                        // root.
                        if (GraphicsUtil.squaredDistance(s.x, s.y, x, y) < GraphicsUtil.square(s.size + radius)) {
                            collide = true;
                            break;
                        }
                    }
                    if (collide && attempts < 10000) {
                        // Try again
                        continue;
                    }

                    Ball b = new Ball(x, y, radius, i);
                    b.friction = world.level.friction;
                    b.pushFactor = 1.0f;
                    // Start velocities lie in the range -1 to 1, while resolveWalls stops any ball
                    // whose two components are both below 1 in magnitude.
                    b.velocityX = random.nextRange(-1.0f, 1.0f);
                    b.velocityY = random.nextRange(-1.0f, 1.0f);

                    world.containers.add(b);
                    world.history.get(i).add(b);
                    j++;
                }
            }
        } else {
            // Make sure there is a list for every group index
            for (BallSpec group : world.level.groups) {
                // Creates history lists up to the highest group index so history.get(group.colorIndex)
                // below always exists.
                while (group.colorIndex >= world.history.size()) {
                    world.history.add(new ArrayList<Ball>());
                }
            }

            for (BallSpec group : world.level.groups) {
                for (int j = 0; j < group.count; ) {
                    // Don't try forever to find spawn... maybe there's no room.
                    attempts++;

                    // A group with both minRadius and maxRadius gets a random radius for each
                    // ball; any other group uses the level's ballRadius.
                    float radius = (group.minRadius != null && group.maxRadius != null) ? GraphicsUtil.randomBetween(group.minRadius, group.maxRadius) : world.level.ballRadius;
                    float maxSize = scaleX;
                    float x = random.nextRange(radius, maxSize - radius);
                    float y = random.nextRange(radius, maxSize - radius);

                    // Find collision.
                    boolean collide = false;
                    for (int k = 0; k < world.containers.size(); k++) {
                        Ball s = world.containers.get(k);
                        if (GraphicsUtil.squaredDistance(s.x, s.y, x, y) < GraphicsUtil.square(s.size + radius)) {
                            collide = true;
                            break;
                        }
                    }
                    if (collide && attempts < 10000) {
                        // Try again
                        continue;
                    }

                    Ball b = new Ball(x, y, radius, group.colorIndex);
                    b.image = group.bitmap;
                    // Missing group settings fall back to minFrictionScale 0, the level friction
                    // and pushFactor 1.
                    b.minFrictionScale = group.minFrictionScale != null ? group.minFrictionScale : 0;
                    b.friction = group.friction != null ? group.friction : world.level.friction;
                    b.pushFactor = group.pushFactor != null ? group.pushFactor : 1;
                    b.velocityX = random.nextRange(-1.0f, 1.0f);
                    b.velocityY = random.nextRange(-1.0f, 1.0f);

                    world.containers.add(b);
                    world.history.get(group.colorIndex).add(b);
                    j++;
                }
            }
        }

        // Stretch positions from the square spawn area to the full board.
        for (Ball ball : world.containers) {
            // Example: width 800 and height 1200 give scaleX 800, so y 400 becomes 600 and x is
            // unchanged. Ball sizes are not scaled.
            ball.x = ball.x * width / scaleX;
            ball.y = ball.y * height / scaleX;
        }

        // One fresh Bubble is created per colour, for updateBounds and drawing. Clearing
        // cursor.indices drops indices that pointed into the old ball list.
        world.balls = new ArrayList<>(world.ballCount);
        for (int i = 0; i < world.ballCount; i++) {
            world.balls.add(new Bubble());
        }
        world.cursor.indices = null;
    }

    @Override
    public synchronized boolean onClickEvent(TouchEvent event) {
        boolean consumed = false;
        if (world.isMultiTouchOn()) {
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
                consumed = world.addMove(event);
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                consumed = world.updateMove(event);
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_POINTER_UP) {
                consumed = world.removeMove(event);
            }
        }
        return consumed;
    }

    /**
     * Plain step of position by velocity times delta. onUpdate calls it only during fade out,
     * because resolveWalls moves the balls while the board runs.
     */
    public synchronized void advance(float delta) {
        for (Ball b : this.world.containers) {
            // Move each ball by its velocity.
            b.x += b.velocityX * delta;
            b.y += b.velocityY * delta;
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // This save pairs with the restore at the end, so the board matrix applies only to the
        // drawing in between.
        canvas.save();
        canvas.setMatrix(GameBoard.matrix);

        // Board area in canvas coordinates.
        computeBounds(bounds);
        // drawScaleX maps scene units to canvas units and is used for both axes.
        float pivotX = bounds.left, pivotY = bounds.top, naturalWidth = bounds.width(), naturalHeight = bounds.height();
        float drawScaleX = naturalWidth / getWidth();
        Paint paint = world.boardPaint;

        // With a time limit, the lower part of the board, startX of its height, is filled as a
        // progress bar.
        if (world.level.timeLimit != null) {
            float height = naturalHeight*world.startX;
            if (world.level.background != null) {
                canvas.drawRect(pivotX, pivotY, pivotX+naturalWidth, pivotY + naturalHeight, paint);
                // backgroundPaint is a static GameBoard paint, so its alpha is set to 128 for the
                // overlay and put back to 255 afterwards.
                GameBoard.backgroundPaint.setAlpha(128);
                canvas.drawRect(pivotX, pivotY + naturalHeight - height, pivotX+naturalWidth, pivotY + naturalHeight, GameBoard.backgroundPaint);
                GameBoard.backgroundPaint.setAlpha(255);
            } else {
                canvas.drawRect(pivotX, pivotY, pivotX + naturalWidth, pivotY + naturalHeight - height, paint);

                int savedColor = GameBoard.backgroundPaint.getColor();
                // Above 0.75 the fill blends toward a fixed colour, reaching it at 1. The blend
                // factor is (startX - 0.75) * 4, so 0.875 gives 0.5. The saved colour is restored
                // after the draw.
                if (world.startX > 0.75f) {
                    GameBoard.backgroundPaint.setColor(GraphicsUtil.blendColors(Palette.PALE_BLUE, 0xFFF15625, (world.startX-0.75f) * 4));
                }
                canvas.drawRect(pivotX, pivotY + naturalHeight - height, pivotX + naturalWidth, pivotY + naturalHeight, GameBoard.backgroundPaint);
                GameBoard.backgroundPaint.setColor(savedColor);
            }
        } else {
            // Without a time limit, the scene's own paint fills the board, and that paint is then
            // also used for the ball bitmaps.
            paint = this.paint;
            canvas.drawRect(pivotX, pivotY, pivotX + naturalWidth, pivotY + naturalHeight, paint);
        }

        for (int i = 0; i < world.ballCount; i++) {
            world.drawBall(canvas, i, pivotX, pivotY, drawScaleX);
        }

        for (Ball ball : this.world.containers) {
            if (ball.stuck) {
                continue;
            }

            float px = pivotX + ball.x*drawScaleX;
            float py = pivotY + ball.y*drawScaleX;
            float size = ball.size*drawScaleX;

            // itemSize is the ball's diameter in canvas pixels. Stuck balls and balls that round
            // to zero pixels are not drawn.
            int itemSize = Math.round(size*2);
            if (itemSize <= 0) {
                continue;
            }
            // A ball's own image takes precedence over its colour tile, and whichever is used is
            // scaled to the ball's diameter.
            Bitmap tile = ball.image == null ? world.tiles[ball.colorIndex] : ball.image;
            tile = GameAssets.getScaledBitmap(tile, itemSize);

            // heading is in radians. A rotated ball is drawn about the origin after the canvas is
            // translated to the ball's centre.
            if (ball.heading != 0) {
                canvas.save();
                canvas.translate(px, py);
                canvas.rotate((float)(ball.heading*180.0f/Math.PI));
                canvas.drawBitmap(tile, -size, -size, paint);
                canvas.restore();
            } else {
                canvas.drawBitmap(tile, (int) (px - size), (int) (py - size), paint);
            }
        }

        // Shade the active strokes.
        if (world.state == FadeState.RUNNING && world.isShowPointerOn()) {
            if (world.isMultiTouchOn()) {
                for (StrokeTrail group : world.groups) {
                    paint = GameBoard.shadePaint;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setARGB(76, 0, 0, 50);
                    world.drawBubble(canvas, group, paint, pivotX, pivotY, drawScaleX);
                }
            } else if (world.cursor.active) {
                paint = GameBoard.shadePaint;
                paint.setStyle(Paint.Style.FILL);
                paint.setARGB(76, 0, 0, 50);
                world.drawBubble(canvas, world.cursor, paint, pivotX, pivotY, drawScaleX);
            }
        }
        canvas.restore();
    }

    /**
     * Runs once per running frame, after collisions. It stops slow balls, applies friction, moves
     * each ball, reflects it off the board edges and re-indexes it in the grid.
     */
    public synchronized void resolveWalls(float timeDelta) {
        int activeCount = 0;
        for (Ball ball : this.world.containers) {
            if (ball.grabbed) {
                continue;
            }

            // A ball with both speed components under 1 is stopped. If a collision moved it this
            // frame, it still gets re-indexed.
            if (Math.abs(ball.velocityX) < 1 && Math.abs(ball.velocityY) < 1) {
                ball.velocityX = 0;
                ball.velocityY = 0;
                if (ball.settled && grid != null) {
                    grid.indexBody(ball);
                }
                continue;
            }

            // Friction, capped for long frames.
            float scalar;
            float frictionScale = Math.max(ball.minFrictionScale, ball.frictionScale);
            // Friction is max(minFrictionScale, frictionScale) times friction times delta, with delta capped
            // at 0.1 s. Example: 1 x 2 x 0.016 gives 0.032, so speed becomes x0.968.
            scalar = frictionScale*ball.friction*timeDelta;
            if (timeDelta > 0.100) {
                scalar = (float)(Math.max(ball.minFrictionScale, ball.frictionScale)*ball.friction*0.100);
            }
            // Clamping 1 - scalar at 0 means friction can stop a ball but never reverse its
            // direction.
            ball.velocityX *= Math.max(0.0f, 1.0f-scalar);
            ball.velocityY *= Math.max(0.0f, 1.0f-scalar);

            if (ball.velocityX == 0 && ball.velocityY == 0) {
                continue;
            }
            activeCount++;

            // The move uses the uncapped timeDelta, even when friction was capped at 0.1 s.
            float deltaX = ball.velocityX*timeDelta;
            float deltaY = ball.velocityY*timeDelta;
            float dx = ball.x + deltaX;
            float dy = ball.y + deltaY;

            // Reflect off the board edges.
            if (dx < ball.size) {
                // The overshoot is mirrored back across the edge and the velocity is flipped.
                // Example: size 10 and dx 4 give x 16; width 500 and dx 495 give x 485. Each axis
                // is reflected at most once per frame.
                ball.x = ball.size*2 - dx;
                ball.velocityX = -ball.velocityX;
            } else if (dx > width-ball.size) {
                ball.x = (width-ball.size)*2 - dx;
                ball.velocityX = -ball.velocityX;
            } else {
                ball.x = dx;
            }

            if (dy < ball.size) {
                ball.y = ball.size*2 - dy;
                ball.velocityY = -ball.velocityY;
            } else if (dy > height-ball.size) {
                ball.y = (height-ball.size)*2 - dy;
                ball.velocityY = -ball.velocityY;
            } else {
                ball.y = dy;
            }

            // Every moved ball is re-indexed, so the next frame's per-cell pairs match its new
            // position.
            if (grid != null) {
                grid.indexBody(ball);
            }
        }
    }
}
