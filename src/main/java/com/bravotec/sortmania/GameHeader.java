/*
 * Builds the top bar of a game board at fixed coordinates: the level number, the time or stroke
 * limit with a matching icon, a pause button and a quit button. refresh reads the board's mode,
 * level and rank, so it needs those set first. setPaused swaps the pause icon, pauses or resumes
 * all sound-pool streams, and attaches the quit button only while paused.
 */
package com.bravotec.sortmania;

import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.scene.layout.AlignLayout;
import com.bravotec.sortmania.scene.layout.FitMode;
import com.bravotec.sortmania.scene.layout.MarginLayout;

public class GameHeader extends SceneNode
{
	final GameBoard board;
	public boolean isPaused = false;
	public TextLabel levelLabel;
	public TextLabel limitLabel;
	public BitmapSprite limitIcon;
	public BitmapSprite pauseIcon;
	public SceneNode pauseButton;
	public BitmapSprite quitIcon;
	public SceneNode quitButtonBase;
	public SceneNode quitButton;
	
    public GameHeader(final GameBoard board) {
        this.board = board;
        setPrefHeight(100f);
        this.setBackgroundColor(Palette.HEADER_BACKGROUND_COLOR);
        
        SceneNode background = new SceneNode(0f,0f,530f,100f);
        background.setBackgroundColor(Palette.SLATE_BLUE);
        addChild(background);
        
        levelLabel = new TextLabel(120f,10f,320f,80f,"");
        levelLabel.setFitMode(com.bravotec.sortmania.effects.FitMode.FIXED_SIZE);
        levelLabel.setAlignment(Anchor.BOTTOM_LEFT);
        levelLabel.setTextSize(110f);
        levelLabel.setBackgroundColor(0);
        levelLabel.setTextColor(Palette.WHITE);
        addChild(levelLabel);
        
        limitLabel = new TextLabel(290f,10f,200f,80f,"");
        limitLabel.setFitMode(com.bravotec.sortmania.effects.FitMode.FIXED_SIZE);
        limitLabel.setAlignment(Anchor.BOTTOM_RIGHT);
        limitLabel.setTextSize(70f);
        limitLabel.setBackgroundColor(0);
        limitLabel.setTextColor(Palette.WHITE);
        addChild(limitLabel);
        
        limitIcon = new BitmapSprite(30f,10f,80f,80f,GameAssets.clockThickWhiteBitmap);
        addChild(limitIcon);
        
        // Pause :
        pauseIcon = new PauseIcon(this,GameAssets.pauseBitmap);
        
        // The pause icon gets a 10-unit margin, fits vertically, and sits in a 100 by 100 button
        // at x 560.
        pauseButton = MarginLayout.wrapWithMargin(pauseIcon,10f,FitMode.FIT_VERTICAL);
        pauseButton.setPosition(560f, 0f);
        pauseButton.setSize(100f, 100f);
        pauseButton.layout();
        pauseButton.setOnClickListener(new PauseClickListener(this));
        pauseButton.setBackgroundColor(0);
        addChild(pauseButton);
        
        // quit button:
        quitIcon = new BitmapSprite(GameAssets.stopBitmap);
        quitButtonBase = MarginLayout.wrapWithMargin(quitIcon,10f,FitMode.FIT_VERTICAL);
        // The stop icon is centred in its own 100 by 100 button at x 670, to the right of the
        // pause button.
        quitButton = AlignLayout.alignCenter(quitButtonBase);
        quitButton.setPosition(670f, 0f);
        quitButton.setSize(100f, 100f);
        quitButton.layout();
        quitButton.setOnClickListener(new QuitClickListener(this));
        quitButton.setBackgroundColor(0);
        addChild(quitButton);
        
    }

	public void refresh() 
	{

        // TIME mode shows the time limit plus "s", any other mode the move limit, and that limit
        // must be set. The level label shows the zero-based rank plus one, so the first game reads
        // 1.
        final String timeText = (board.mode == GameMode.TIME) ? PlayGamesManager.optionalDecimalFormat.format(board.level.timeLimit)+"s" : 
                board.level.moveLimit.toString();
        // the bottom right side is the limit - seconds or moves
        levelLabel.setText(""+(1 + board.scene.indexOfGame(board)));
        limitLabel.setText(timeText);


        limitIcon.setBitmap((board.mode == GameMode.TIME) ? GameAssets.clockThickWhiteBitmap : GameAssets.countWhiteBitmap);
		

	}

	public void setPaused(boolean isPaused)
	{
		// Stores the flag that QuitClickListener checks before quitting.
		isPaused = this.isPaused = isPaused;
        
		if (isPaused)
		{
			GameAssets.soundPool.autoPause();
			pauseIcon.setBitmap(GameAssets.playIconBitmap);
			
			// The quit button is attached here and detached on resume, so it can be clicked only
			// while paused.
			addChild(quitButton);
		}
		else
		{
			GameAssets.soundPool.autoResume();
			pauseIcon.setBitmap(GameAssets.pauseBitmap);
			
			removeChild(quitButton);
		}
		invalidate();
	}

    
}
