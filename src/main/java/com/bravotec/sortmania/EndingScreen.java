/*
 * Closing screen with a dark gradient bubble backdrop, a three-line text and a menu button. The
 * constructor builds only the backdrop. onFadeIn starts the music and adds the text and the
 * button. onUpdate fades the text out after four seconds in the RUNNING state. Back leaves for the
 * main menu.
 */
package com.bravotec.sortmania;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.Alignment;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FadeState;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.WrappedText;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;

public class EndingScreen extends FadeSprite
{

	private static final String TAG = EndingScreen.class.getSimpleName();

	/**
	 * Starts as the palette text colour. onUpdate replaces it with white of falling alpha.
	 */
	protected int textColor = Palette.TEXT_COLOR;

	protected PlayGamesManager game;
	protected WrappedText endingText;

	public EndingScreen(PlayGamesManager game)
	{
		this.game = game;

		setLayout(new FitLayout());

		Paint backgroundPaint = new Paint();
		// Vertical gradient from dark blue at y 0 to black at y 1100. CLAMP keeps it black below
		// that.
		backgroundPaint.setShader(new LinearGradient(0, 0, 0, 1100, Palette.DARK_BLUE, Color.BLACK, Shader.TileMode.CLAMP));
		SceneNode mainScene = new BubbleLayer(this, backgroundPaint);
		mainScene.setBackgroundColor(Color.TRANSPARENT);
		addChild(mainScene);

		mainScene.setLayout(new HorizontalStackLayout());

		fadeInDuration = GameAssets.sceneFadeInDuration;
		// A fade-out of zero makes leaving the screen immediate.
		fadeOutDuration = 0;
	}

	@Override
	public void onFadeIn()
	{
		// MediaPlayer.create returns an already prepared player, or null when creation fails, so
		// the music starts here and not only from a prepared event.
		MediaPlayer theEnd = MediaPlayer.create(game.getActivity(), com.bravotec.sortmania.R.raw.theend2);
		theEnd.setOnPreparedListener(new PlayOnPreparedListener(this, theEnd));
		theEnd.setOnCompletionListener(new StopOnCompletionListener(this));
		theEnd.start();

		
		SceneNode mainScene = new SceneNode();
		addChild(mainScene);

		endingText = new WrappedText(0, 300, 800, 150, "And so in the end,\nEverything sorted out.\nThe world was safe now.");
		endingText.setTextSize(28);
		endingText.setTextColor(textColor);
		endingText.wrapLines(0);
		endingText.setAlignment(Alignment.CENTER);
		mainScene.addChild(endingText);

		BitmapSprite menu = new BitmapSprite(360, 1000, 80, 80, GameAssets.mainMenu2Bitmap);
		mainScene.addChild(menu);
		menu.setOnClickListener(new GameEndAction(this));
	}

	@Override
	public synchronized void onUpdate(float ds)
	{
		FadeCurves.applyFadeCurve(this);

		if (state == FadeState.RUNNING)
		{
			float time = getRunningTime();
			if (time > 4)
			{
				// Alpha falls by 60 for each second past the four-second mark and is clamped at 0.
				// At 5 s it is 195, and at 8.25 s it reaches 0.
				textColor = Color.argb((int) Math.max(0, 255 - (time - 4) * 60), 255, 255, 255);
				endingText.setTextColor(textColor);
			}
		}
	}

	@Override
	public synchronized boolean onKeyEvent(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			endAfter(game.addMainMenuScene());
			return true;
		}

		return false;
	}
}
