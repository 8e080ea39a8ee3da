/*
 * Builds the title screen as a fading sprite. The constructor sets a fit layout, adds a white
 * background child and sets the fade timings. The logo, the credits text and five clickable image
 * buttons are only created later, in onFadeIn, under a fresh child node. Each update applies the
 * fade curve, and the back key ends the scene and asks the kept play-games manager to add the main
 * menu scene.
 */
package com.bravotec.sortmania;

import android.graphics.Color;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.Anchor;
import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.FitMode;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.effects.TextLabel;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;

/**
 * Title scene with the logo, the credits line and the buttons.
 */
public class TitleScene extends FadeSprite {
	/** Logging tag (class name) */
	private static final String TAG = TitleScene.class.getSimpleName();
	/** Color of the text */
	protected int textColor = Palette.DARK_BLUE;
	/**
	 * Used only by the back-key handler to add the main menu scene.
	 */
	protected PlayGamesManager playGamesManager;

	public TitleScene(PlayGamesManager p) {
		this.playGamesManager = p;

		// Use a fit layout for the scene
		this.setLayout(new FitLayout());
		// now we add the background, it's a child of the scene
		SceneNode bg = new BubbleBackground();
		// This layout arranges the background's own children; the title content is added to the
		// scene, not to the background.
		bg.setLayout(new HorizontalStackLayout());
		bg.setBackgroundColor(Color.WHITE);
		this.addChild(bg);

		// Fade-in time comes from the shared asset settings, while the fade-out duration is set to
		// zero.
		fadeInDuration = GameAssets.sceneFadeInDuration;
		fadeOutDuration = 0f;
	}

	@Override
	public void onFadeIn() {
		// All title content goes under this one node, which is added to the scene beside the
		// background.
		SceneNode base = new SceneNode();
		addChild(base);

		// The logo is 400 wide, and its height is scaled to keep the bitmap's aspect ratio;
		// multiplying before the integer division keeps precision. For example, an 800 by 300
		// bitmap gives 300 * 400 / 800 = 150. At x 200, it leaves 200 on each side within the
		// 800-wide span used by the credits label.
		BitmapSprite logo = new BitmapSprite(200, 200, 400, GameAssets.sortmania4Bitmap.getHeight() * 400
		                                                                                              / GameAssets.sortmania4Bitmap
				                                                                                                .getWidth(),
				GameAssets.sortmania4Bitmap
		);
		base.addChild(logo);

		// The label spans the full 800 width from x 0 and centers its text, so the line is
		// centered under the logo.
		TextLabel creditsLabel = new TextLabel(0, 250, 800, 150, "a game by Pat Example");
		creditsLabel.setTextSize(28);
		creditsLabel.setTextColor(textColor);
		creditsLabel.setBackgroundColor(Color.TRANSPARENT);
		creditsLabel.setAlignment(Anchor.CENTER);
		creditsLabel.setFitMode(FitMode.FIXED_SIZE);
		base.addChild(creditsLabel);

		// Each button is 80 by 80. Book and home sit at x 360, the center column shared with the
		// middle button of the y 720 row, whose buttons are spaced 240 apart at x 120, 360 and
		// 600.
		BitmapSprite bookButton = new BitmapSprite(360, 480, 80, 80, GameAssets.bookBitmap);
		bookButton.setOnClickListener(new ShowWebsiteCallback(this));
		base.addChild(bookButton);

		BitmapSprite emailButton = new BitmapSprite(120, 720, 80, 80, GameAssets.mailBitmap);
		emailButton.setOnClickListener(new MailButtonAction(this));
		base.addChild(emailButton);

		BitmapSprite twitterButton = new BitmapSprite(360, 720, 80, 80, GameAssets.twitterBitmap);
		twitterButton.setOnClickListener(new OpenTwitterAction(this));
		base.addChild(twitterButton);

		BitmapSprite heartButton = new BitmapSprite(600, 720, 80, 80, GameAssets.heartBitmap);
		heartButton.setOnClickListener(new RateDialogAction(this));
		base.addChild(heartButton);

		BitmapSprite homeButton = new BitmapSprite(360, 1000, 80, 80, GameAssets.mainMenu2Bitmap);
		homeButton.setOnClickListener(new ReturnHomeAction(this));
		base.addChild(homeButton);
	}

	@Override
	public synchronized void onUpdate(float dt) {
		// Only the fade curve runs each frame; the elapsed time dt is not used here.
		FadeCurves.applyFadeCurve(this);
	}

	@Override
	public synchronized boolean onKeyEvent(final int keyCode, final KeyEvent event) {
		// The back key ends the scene
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The scene asks to end before the main menu is added, and the key is reported as
			// handled; any other key returns false so the caller can handle it.
			requestEnd();
			playGamesManager.addMainMenuScene();
			return true;
		}

		return false;
	}
}
