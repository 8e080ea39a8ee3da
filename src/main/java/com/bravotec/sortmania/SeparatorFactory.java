/*
 * Keeps a target radius and minimum distance and hands each createHandler call a new
 * OverlapSeparator built from them, without reading the board.
 */
package com.bravotec.sortmania;

public class SeparatorFactory extends HandlerFactory {

    protected float targetRadius;
    protected float minDistance;

    public SeparatorFactory(float targetRadius, float minDistance) {
        this.targetRadius = targetRadius;
        this.minDistance = minDistance;
    }

    @Override
    public EventHandler createHandler(GameBoard gameBoard) {
        return new OverlapSeparator(targetRadius, minDistance);
    }

}
