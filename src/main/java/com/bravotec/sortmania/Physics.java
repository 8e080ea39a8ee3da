package com.bravotec.sortmania;

import java.util.Collection;
import java.util.Iterator;

/**
 * An abstraction of physics used in the game framework.
 */
public class Physics {

    /**
     * Exchange the velocity components of two colliding balls along the
     * line between their centres.
     */
    public static void bounce(Ball a, Ball b) {
        // With c = 1 and m = 1 the balls simply swap their components along the centre line, e.g.
        // a 3 and b -1 become a -1 and b 3. Perpendicular components are kept.
        float c = 1;                    // coefficient of restitution
        float m = 1;                    // mass
        // angle between the two balls that should be resolved by transferring
        // appropriate amounts of their momentum around the line marked
        // by the angle
        float angle = (float) Math.atan2(b.y - a.y, b.x - a.x);

        // compute initial speeds and motion angle of each ball
        float a_speed = GraphicsUtil.hypot(a.velocityX, a.velocityY);
        float b_speed = GraphicsUtil.hypot(b.velocityX, b.velocityY);
        // atan2(0, 0) is 0, and the speed is 0 too, so a resting ball contributes zero
        // projections.
        float a_motion = (float) Math.atan2(a.velocityY, a.velocityX);
        float b_motion = (float) Math.atan2(b.velocityY, b.velocityX);

        // calculate projections of motion and incline for each ball
        float a_para_proj = (float) Math.cos(a_motion - angle) * a_speed;
        float a_perp_proj = (float) Math.sin(a_motion - angle) * a_speed;
        float b_para_proj = (float) Math.cos(b_motion - angle) * b_speed;
        float b_perp_proj = (float) Math.sin(b_motion - angle) * b_speed;

        // update parallel projections
        float a_para_new = ((c * m - m) * a_para_proj +
                (m + m) * b_para_proj) / (m + m);
        float b_para_new = ((m - c * m) * b_para_proj +
                (m + c * m) * a_para_proj) / (m + m);

        // re-construct vectors along incline and perpendicular to it
        float a_x_new = (a_para_new * (float) Math.cos(angle) -
                a_perp_proj * (float) Math.sin(angle));
        float a_y_new = (a_para_new * (float) Math.sin(angle) +
                a_perp_proj * (float) Math.cos(angle));
        float b_x_new = (b_para_new * (float) Math.cos(angle) -
                b_perp_proj * (float) Math.sin(angle));
        float b_y_new = (b_para_new * (float) Math.sin(angle) +
                b_perp_proj * (float) Math.cos(angle));

        // make changes
        a.velocityX = a_x_new;
        a.velocityY = a_y_new;
        b.velocityX = b_x_new;
        b.velocityY = b_y_new;
    }

    /**
     * Update the given bounding sphere to encompass the entire
     * collection of circular bodies.
     */
    public static void computeBounds(Collection c, Body result) {
        // calculate centroid
        float px = 0;
        float py = 0;
        int np = 0;
        for (Iterator it = c.iterator(); it.hasNext(); ) {
            Ball b = (Ball) it.next();
            // Stuck and grabbed balls are left out of both the centroid and the radius.
            if (!b.stuck && !b.grabbed) {
                px += b.x;
                py += b.y;
                ++np;
            }
        }
        // With no free balls the result is a zero-radius bound at x = -1000.
        if (np == 0) {
            // nothing to calculate, return far away bound
            result.x = -1000;
            result.y = 0;
            result.size = 0;
            return;
        }
        px /= np;
        py /= np;

        // find a bounding radius
        float maxRSq = Float.MIN_VALUE;
        for (Iterator it = c.iterator(); it.hasNext(); ) {
            Ball b = (Ball) it.next();
            if (!b.stuck && !b.grabbed) {
                float d = GraphicsUtil.distance(px, py, b.x, b.y) + b.size;
                if (d * d > maxRSq) maxRSq = d * d;
            }
        }

        // finalise the results
        result.x = px;
        result.y = py;
        result.size = (float) Math.sqrt(maxRSq);
    }

    /**
     * Return true if the two given objects overlap with each other.
     */
    public static boolean overlaps(Body a, Body b) {
        // Compares squared values to avoid a square root. Touching circles, at exactly the sum of
        // radii, do not count as overlapping.
        return (GraphicsUtil.squaredDistance(a.x, a.y, b.x, b.y) <
                GraphicsUtil.square(a.size + b.size));
    }

}
