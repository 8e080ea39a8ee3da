/*
 * Event handler that, on each event, adds to the vertical velocity of every entry in the board's
 * containers.
 */
package com.bravotec.sortmania;

import java.util.Iterator;

public class Gravity extends EventHandler{
    public float strength = 100;

    public Gravity(float strength){
        this.strength = strength;
    }

    @Override
    public void onEvent(GameBoard gameBoard, float elapsed){
        //with gravity
        Iterator it = gameBoard.containers.iterator();
        while(it.hasNext()){
            // Every entry must be a Ball, or the cast throws.
            Ball b = (Ball)it.next();
            // The gain scales with frame time: strength 100 and elapsed 0.02 add 2.
            b.velocityY += strength*elapsed;
        }
    }
}
