/*
 * Score screen that shows an earth image as a wheel centred at (400, wheelY), with leaderboard,
 * achievements and menu buttons over it. ScoreWheelView, its background, reads angle, spin,
 * wheelY, wheelRadius and textPaint from this screen to draw the orbiting stars and the happy
 * face. onUpdate advances angle and spin each frame in opposite directions.
 */
package com.bravotec.sortmania;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;

public class ScoreWheelScreen extends FadeSprite
{
	private static final String TAG = ScoreWheelScreen.class.getSimpleName();

	protected int color = Palette.DARK_BLUE;
	protected Paint textPaint = new Paint();
	
	protected PlayGamesManager game;
	/**
	 * Radians. angle grows by 1.5 per second and spin falls by 1.75 per second.
	 */
	protected float wheelY, wheelRadius, angle, spin;
	
	public ScoreWheelScreen(PlayGamesManager game)
	{
		textPaint.setTextSize(50);
		textPaint.setColor(Palette.DARK_BLUE);

		wheelY = 600;
		wheelRadius = 200; 
		angle = 0;
		spin = (float) Math.PI; 
		
		this.game = game;
		
		setLayout(new FitLayout());
		
		SceneNode mainScene = new ScoreWheelView(this, game);
		mainScene.setLayout(new HorizontalStackLayout());
		mainScene.setBackgroundColor(Color.WHITE);
		addChild(mainScene);
		
		fadeInDuration = GameAssets.sceneFadeInDuration;
		fadeOutDuration = 0;
	}

	@Override
	public void onFadeIn()
	{
		SceneNode mainScene = new SceneNode();
		addChild(mainScene);
		
		// With wheelY 600 and a radius of 200, the image spans (200, 400) to (600, 800). It is
		// centred on (400, 600), where ScoreWheelView rotates its drawing.
		mainScene.addChild(new BitmapSprite(200, wheelY-wheelRadius, wheelRadius*2, wheelRadius*2, GameAssets.earthHiresBitmap));

		// Both icons sit at y wheelY-40, so their 80 px height is centred on the wheel's centre
		// line.
		BitmapSprite board = new BitmapSprite(280, wheelY-40, 80, 80, GameAssets.crownBitmap);
		board.setOnClickListener(new OpenBoardAction(this));
		mainScene.addChild(board);
		
		BitmapSprite stats = new BitmapSprite(440, wheelY-40, 80, 80, GameAssets.badgeBitmap);
		stats.setOnClickListener(new OpenStatsAction(this));
		mainScene.addChild(stats);

        BitmapSprite startButton = new BitmapSprite(360, 1000, 80, 80, GameAssets.mainMenu2Bitmap);
        startButton.setOnClickListener(new BackToMenuAction(this));
        mainScene.addChild(startButton);
	}


	@Override
	public synchronized void onUpdate(float ds)
	{
	    FadeCurves.applyFadeCurve(this);

	    angle += 1.5*ds;
	    spin -= 1.75*ds; 
	}
	
	@Override
	public synchronized boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Back ends the screen, calls addMainMenuScene and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			requestEnd();
			game.addMainMenuScene();
			return true;
		}
		return false;
	}

}
