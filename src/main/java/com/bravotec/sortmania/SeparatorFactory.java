package com.bravotec.sortmania;

public class SeparatorFactory extends HandlerFactory {

    protected float originX;
    protected float originY;

    public SeparatorFactory(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public EventHandler createHandler(GameBoard gameBoard) {
        // Each call returns a new handler, so boards never share a candidates list.
        return new OverlapSeparator(originX, originY);
    }

}
