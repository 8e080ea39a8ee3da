/*
 * Leaves the ending screen for a new main menu scene and then records a visit.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class GameEndAction extends Renderer {
  final EndingScreen game;

  GameEndAction(EndingScreen game) {
    this.game = game;
  }

  @Override
  public void render() {
    game.endAfter(game.game.addMainMenuScene());

    game.game.recordVisit();
  }
}
