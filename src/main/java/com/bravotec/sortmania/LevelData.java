package com.bravotec.sortmania;

import java.util.ArrayList;

public class LevelData extends Body {

    public float lastX;

    public float lastY;

    public boolean collided = false;

    public boolean released = false;
    
    public boolean active = false;
    
    public ArrayList<Integer> indices = null;

    /**
     * All flags start false and indices starts null until set.
     */
    public LevelData() {
        super(0, 0, 0);
    }
}
