/*
 * Subclasses build an EventHandler bound to the given GameBoard.
 */
package com.bravotec.sortmania;

public abstract class HandlerFactory {
    public abstract EventHandler createHandler(GameBoard gb);
}
