package com.bravotec.sortmania;

import java.util.ArrayList;

public class LevelData extends Body {

    public float posX;

    public float posY;

    public boolean locked = false;

    public boolean completed = false;
    
    public boolean hidden = false;
    
    public ArrayList moves = null;

    /**
     * All flags start false and moves starts null until set.
     */
    public LevelData() {
        super(0, 0, 0);
    }
}
