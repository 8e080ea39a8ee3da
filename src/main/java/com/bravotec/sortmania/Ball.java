/*
 * A game body that carries a color index and a velocity, which other code adds to through
 * addVelocity and caps through limitSpeed, plus grabbed and stuck flags where stuck also implies
 * grabbed.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;

import java.util.HashSet;

public class Ball extends Body{
    public int colorIndex;

    public float friction;
    public float heading=0;
    public float velocityX;
    public float velocityY;
    public float minFrictionScale=0;
    public boolean grabbed=false;
    public boolean stuck=false;

    public HashSet<GridCell> contacts = new HashSet<>();
    public boolean settled = false;

    public float frictionScale=1;
    public float pushFactor=1;
    public Bitmap image=null;

    public Ball(float x, float y, float size, int colorIndex) {
        super(x, y, size);
        this.colorIndex = colorIndex;
        this.velocityX=0;
        this.velocityY=0;
    }

    public final void addVelocity(float newVelocityX, float newVelocityY){
        velocityX = velocityX + newVelocityX;
        velocityY = velocityY + newVelocityY;
    }

    public void setGrabbed(boolean grabbed){
        this.grabbed = grabbed;
    }

    // scales the velocity down so its magnitude does not exceed limit
    public final void limitSpeed(float limit){
        float hypo = GraphicsUtil.hypot(velocityX, velocityY);
        // Only a speed above the limit is scaled, and direction is kept: for velocity (6, 8) hypo
        // is 10, so with limit 5 both components are multiplied by 5/10, giving (3, 4).
        if(hypo>limit){
            velocityX=velocityX*limit/hypo;
            velocityY=velocityY*limit/hypo;
        }
    }

    /**
     * Clearing stuck leaves grabbed unchanged, so a ball released from being stuck stays grabbed
     * until setGrabbed(false) is called.
     */
    public void setStuck(boolean stuck){
        if(stuck){// a stuck object is considered as being held
            grabbed=true;
        }
        this.stuck = stuck;
    }

}// class Ball
