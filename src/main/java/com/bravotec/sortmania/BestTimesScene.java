/*
 * Builds a best-results screen for one level. It shows a title, an optional trophy button that
 * opens a leaderboard, and one row per stored score with its value and date. The GameMode decides
 * the title, the leaderboard id, whether passed or failed scores are listed, and how values are
 * formatted. A pending sign-in action, if one is set, runs once when a sign-in message arrives.
 */
package com.bravotec.sortmania;

import android.graphics.Color;

import com.bravotec.sortmania.render.Renderer;
import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.RippleSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;
import com.bravotec.sortmania.scene.layout.MarginLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public class BestTimesScene extends SceneNode {
  public int titleColor = Palette.DARK_BLUE;

  /**
   * Formats each score's timestamp, read as epoch milliseconds, as year/month/day.
   */
  public SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");

  /**
   * Action to run after a player signs in; onMessage runs it at most once and then clears it.
   */
  protected Renderer onSignIn = null;

  public BestTimesScene(GameBoard gameBoard, GameMode mode) {
    MarginLayout margins = new MarginLayout();
    margins.setMarginLeft(15);
    margins.setMarginRight(15);
    setLayout(margins);

    SceneNode topNode = new SceneNode(new FitLayout());
    addChild(topNode);

    // holds the leaderboard button
    SceneNode thumbNode = new SceneNode();
    topNode.addChild(thumbNode);

    SceneNode centreNode = new SceneNode(new HorizontalStackLayout());
    topNode.addChild(centreNode);

    {
      TextLabel levelCompleteText = new TextLabel(0, 60,
        mode == GameMode.TIME ? "Best Times" : "Best Stroke Count");
      levelCompleteText.setBackgroundColor(Color.TRANSPARENT);
      levelCompleteText.setTextColor(titleColor);
      levelCompleteText.setFitMode(FitMode.FIXED_SIZE);
      levelCompleteText.setTextSize(45f);
      centreNode.addChild(levelCompleteText);

      centreNode.addChild(new SceneNode(50f, 50f));
    }

    // Time mode uses the level's label as the leaderboard id and other modes use its hint; a null
    // id leaves the trophy button out.
    String leaderboardId = mode == GameMode.TIME ? gameBoard.level.label : gameBoard.level.hint;
    if (leaderboardId != null) {
      BitmapSprite trophySprite =
        new BitmapSprite(0, 0, 80f, 80f, GameAssets.earthBitmap);
      trophySprite.setOnClickListener(
        new ShowLeaderboardAction(this, gameBoard, leaderboardId));
      thumbNode.addChild(RippleSprite.createRipple(
        trophySprite, Palette.RIPPLE_COLOR, 1f, 3f));
      thumbNode.addChild(trophySprite);
    }

    LevelProgress lp = gameBoard.scene.getProgress(gameBoard.getLevelId());
    // With no saved progress for this level, the screen keeps only the title and the trophy.
    if (lp == null) return;

    Iterator it = (mode == GameMode.TIME ? lp.passedScores : lp.failedScores).iterator();
    while (it.hasNext()) {
      Score sc = (Score)it.next();
      SceneNode s = new SceneNode();
      // Time mode shows one decimal place; other modes truncate to a whole stroke count, so 12.9
      // shows as 12.
      String text = mode == GameMode.TIME ? PlayGamesManager.oneDecimalFormat.format(sc.value) + "" : (int)sc.value + "";
      TextLabel scoreText = new TextLabel(0, 0, 250, 60, text);
      scoreText.setAlignment(Anchor.RIGHT);
      scoreText.setFitMode(FitMode.FIXED_SIZE);
      scoreText.setTextSize(60f);
      scoreText.setTextColor(titleColor);
      scoreText.setBackgroundColor(Color.TRANSPARENT);
      s.addChild(scoreText);

      // The score is right-aligned in x 0 to 250 and the date is left-aligned from 350, which
      // leaves a 100 pixel gap inside the 600 wide row.
      TextLabel dateText = new TextLabel(350, 0, 250, 60, df.format(new Date(sc.date)));
      dateText.setAlignment(Anchor.LEFT);
      dateText.setFitMode(FitMode.FIXED_SIZE);
      dateText.setTextSize(28f);
      dateText.setTextColor(titleColor);
      dateText.setBackgroundColor(Color.TRANSPARENT);
      s.addChild(dateText);

      // Compared by reference, so only the exact Score objects last recorded on the board are
      // highlighted, not other scores with equal values.
      if (sc == gameBoard.lastTimeScore || sc == gameBoard.lastStrokeScore) {
        s.setBackgroundColor(Palette.HIGHLIGHT_COLOR);
      }

      s.setPrefSize(600, 60);
      centreNode.addChild(s);
      centreNode.addChild(new SceneNode(20, 20));
    }
  }


  @Override
  public void onMessage(String msg, Object[] extras) {
    if (msg == "PLAYER_SIGN_IN" && onSignIn != null) {
      onSignIn.render();
      onSignIn = null;
    }
  }
}
