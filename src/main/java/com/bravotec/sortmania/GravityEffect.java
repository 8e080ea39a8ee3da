/*
 * Factory that gives each board a new Gravity handler with this factory's strength; the
 * constructor argument replaces the default of 50.
 */
package com.bravotec.sortmania;

// Creates gravity handlers
public class GravityEffect extends HandlerFactory{
    public float strength = 50;
    public GravityEffect(float strength){
        this.strength = strength;
    }
    @Override
    public EventHandler createHandler(GameBoard gameBoard){
        return(new Gravity(strength));
    }
}
