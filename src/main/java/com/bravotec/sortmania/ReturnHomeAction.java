/*
 * Leaves the title scene for a new main menu scene, then records a visit through the same manager.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ReturnHomeAction extends Renderer {
  final TitleScene game;

  ReturnHomeAction(TitleScene game) {
    this.game = game;
  }

  @Override public void render() {
    game.endAfter(game.playGamesManager.addMainMenuScene());

    game.playGamesManager.recordVisit();
  }
}
