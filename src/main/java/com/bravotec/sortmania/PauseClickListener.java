/*
 * Click handler for the pause button; each render toggles the board's pause state.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class PauseClickListener extends Renderer
{
    final GameHeader header;

    PauseClickListener(GameHeader header) {
        this.header = header;
    }

    @Override
    public void render()
    {
        header.board.togglePause();
    }
}
