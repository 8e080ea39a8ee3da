package com.bravotec.sortmania;

//Goal - a condition for a level accomplishment
public abstract class Goal{
    public String name;
    public String description;

    public Goal(String name, String description){
        this.name = name;
        this.description = description;
    }

    public abstract boolean isSatisfied(PlayGamesManager gameServices);
}
