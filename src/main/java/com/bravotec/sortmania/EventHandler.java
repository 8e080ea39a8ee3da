/*
 * Base for game board callbacks; both overloads do nothing unless a subclass overrides them.
 */
package com.bravotec.sortmania;

public abstract class EventHandler {

    public void onEvent(GameBoard gb) {
    }

    public void onEvent(GameBoard gb, float deltaT) {
    }
}
