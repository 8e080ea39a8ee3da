/*
 * Click handler for the quit button; it requests a quit only while the header reports the game
 * paused.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class QuitClickListener extends Renderer
{
    final GameHeader header;

    QuitClickListener(GameHeader header) {
        this.header = header;
    }

    @Override
    public void render()
    {
        if (header.isPaused)
        {
            // stop the game
            header.board.requestQuit();
        }
    }
}
