/*
 * Spreads balls on a game board apart when the handler runs. Balls whose size exactly equals
 * targetRadius become candidates and are moved to random spots until no two centres lie within
 * minDistance; every other ball is then moved at random until it no longer touches any ball. Both
 * stages stop after 1000 tries, so overlaps can remain, and the board header is refreshed at the
 * end.
 */
package com.bravotec.sortmania;

import java.util.ArrayList;
import java.util.Iterator;

public class OverlapSeparator extends EventHandler {
   
	protected float targetRadius;
    protected float minDistance;
    
    protected ArrayList candidates = new ArrayList();

    public OverlapSeparator(float targetRadius, float minDistance) {
        this.targetRadius = targetRadius;
        this.minDistance = minDistance;
    }

    @Override
    public void onEvent(GameBoard gameBoard) {
        
        for (Iterator iter = gameBoard.containers.iterator(); iter.hasNext();) {
            Ball ball = (Ball) iter.next();
            // Exact float comparison: with targetRadius 12, a ball of size 12.0001 is not a
            // candidate.
            if (ball.size == targetRadius) {
                candidates.add(ball);
            }
        }
        
        int c = 0;
        boolean changed = false;
        do {
            c++;
            changed = false;

            for (int i = 0; i < candidates.size(); i++) {
                Ball ball1 = (Ball) candidates.get(i);
                // Each pair is tested once, with j below i, and only the later ball moves; its new
                // centre stays at least its size away from every edge of the controls area.
                for (int j = 0; j < i; j++) {
                    Ball ball2 = (Ball) candidates.get(j);
                    if (overlaps(ball1, ball2)) {
                        float newX = GraphicsUtil.randomBetween(
                                ball1.size, gameBoard.controls.getWidth()
                                        - ball1.size);
                        float newY = GraphicsUtil.randomBetween(
                                ball1.size, gameBoard.controls.getHeight()
                                        - ball1.size);
                        ball1.x = newX;
                        ball1.y = newY;
                        changed = true;
                    }
                }
            }

        } while (changed && c < 1000);

        // move every ball that is not a candidate until it no longer collides with any other ball
        for (Iterator iter = gameBoard.containers.iterator(); iter.hasNext();) {
            Ball large = (Ball) iter.next();

            if (!candidates.contains(large)) {
                int depth = 0;
                while (collidesWithAny(gameBoard, large) && depth < 1000) {
                    depth++;
                    float newX = GraphicsUtil.randomBetween(
                            large.size, gameBoard.controls.getWidth()
                                    - large.size);
                    float newY = GraphicsUtil.randomBetween(
                            large.size, gameBoard.controls.getHeight() - large.size);
                    large.x = newX;
                    large.y = newY;
                }
            }
        }
        
        if (gameBoard.header != null) {
            gameBoard.header.refresh();
        }
    }
    
    /**
     * Compares the centre distance with minDistance alone, ignoring both sizes.
     */
    public boolean overlaps(Ball ball1, Ball ball2) {
        return GraphicsUtil.hypot(ball2.x - ball1.x, ball2.y - ball1.y) < minDistance;
    }
    protected boolean collidesWithAny(GameBoard gameBoard, Ball large) {
        for (int k = 0; k < gameBoard.containers.size(); k++) {
            Ball small = gameBoard.containers.get(k);
            if (large == small) {
                continue;
            }
            // Compares squares to avoid a square root: sizes 10 and 15 with centres 20 apart give
            // 400 < 625, a collision.
            float squaredDistance = GraphicsUtil.squaredDistance(large.x, large.y, small.x, small.y);
            if (squaredDistance < GraphicsUtil.square(large.size + small.size)) {
                return true;
            }
        }
        return false;
    }
}
