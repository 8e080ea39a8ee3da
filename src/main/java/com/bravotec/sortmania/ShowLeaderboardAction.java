/*
 * Click action for the trophy button on the best-times screen. It asks the board's scene to show
 * the leaderboard whose id was captured at construction.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.render.Renderer;

class ShowLeaderboardAction extends Renderer {
  final BestTimesScene owner;

  ShowLeaderboardAction(BestTimesScene
                          owner, GameBoard game, String boardId) {
    this.owner = owner;
    this.game = game;
    this.boardId = boardId;
  }

  final private GameBoard game;
  final private String boardId;
  @Override public void render() {
    game.scene.showLeaderboard(boardId);
  }
}
