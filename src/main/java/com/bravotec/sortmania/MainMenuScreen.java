/*
 * Screen of buttons for sign-in, sound, colour mode, easy mode and data reset, plus one that
 * leaves for the main menu scene. Each button's click action is a separate class that holds this
 * screen as owner and reads or changes game.getSaveData(). The icon helpers here map the saved
 * flags to bitmaps, so those actions call them after changing a flag to show the new state. The
 * colour mode saved at construction is kept so ExitColorModeAction can tell whether it changed.
 */
package com.bravotec.sortmania;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

import com.bravotec.sortmania.effects.BitmapSprite;
import com.bravotec.sortmania.effects.FadeCurves;
import com.bravotec.sortmania.effects.FadeSprite;
import com.bravotec.sortmania.effects.ScalableOval;
import com.bravotec.sortmania.effects.SceneNode;
import com.bravotec.sortmania.scene.layout.FitLayout;
import com.bravotec.sortmania.scene.layout.HorizontalStackLayout;

public class MainMenuScreen extends FadeSprite
{
	/**
	 * Package-visible so ExitColorModeAction can log under the same tag.
	 */
	static final String TAG = MainMenuScreen.class.getSimpleName();

	protected int accentColor = Palette.DARK_BLUE;
	
	protected BitmapSprite signInButton;

	protected PlayGamesManager game;
	
	/**
	 * Colour mode as saved when the screen was built. Toggling the button does not update it.
	 */
	protected int colorMode;

	public MainMenuScreen(PlayGamesManager game)
	{
		this.game = game;
		
		setLayout(new FitLayout());
		
	    // Three paints for the bubble layers, from rear to front.
	    Paint rearPaint = new Paint();
        rearPaint.setColor(Color.argb(255, 234, 148, 118));
        
	    Paint midPaint = new Paint();
        midPaint.setColor(Color.argb(255, 237, 133, 100));

	    Paint frontPaint = new Paint();
        frontPaint.setColor(Palette.BOTTOM_BUBBLE_COLOR);
        BubbleBackground bubbleBackground = new BubbleBackground();
        bubbleBackground.setPaints(rearPaint, midPaint, frontPaint);
        
		bubbleBackground.setLayout(new HorizontalStackLayout());
        bubbleBackground.setBackgroundColor(Palette.BACKGROUND_COLOR);
		
		addChild(bubbleBackground);
		
		// Fade-in lasts GameAssets.sceneFadeInDuration. Fade-out is 0, so leaving is immediate.
		fadeInDuration = GameAssets.sceneFadeInDuration;
		fadeOutDuration = 0;
		
		colorMode = game.getSaveData().colorMode;	
		
		Log.d(TAG, ">>>>>> colorMode entering: " + colorMode);
	}
	
	/**
	 * Returns a 220x220 oval centred on the point (x + getWidth()/2, y + getHeight()/2). The
	 * offset of 110 is half the oval's size.
	 */
	public static ScalableOval createHalo(BitmapSprite sprite) {
		ScalableOval halo = new ScalableOval(sprite.getX() + sprite.getWidth()/2 - 110, sprite.getY() + sprite.getHeight()/2 - 110, 220, 220);
		halo.setColor(Color.argb(128, 255,255,255));
		return halo;
	}

	@Override
	public void onFadeIn()
	{
		SceneNode subScene = new SceneNode();
		addChild(subScene);
		
		// signInButton is kept as a field so that onMessage and SignInAction can swap its icon
		// later.
		signInButton = new BitmapSprite(360, 720, 80, 80, signInIcon());
		signInButton.setOnClickListener( new SignInAction(this) );
		// Each halo is added just ahead of its button in the child order.
		subScene.addChild( createHalo(signInButton) );
		subScene.addChild(signInButton);


		// Layout: sound and colour mode sit on the row at y 240, and easy mode and reset on the
		// row at y 480, at x 240 and 480. Sign-in is at (360, 720) and the menu button at (360,
		// 1000).
		BitmapSprite soundButtonLeft = new BitmapSprite(240, 240, 80, 80, toggleIcon());
		soundButtonLeft.setOnClickListener(new ToggleFlagAction(this, soundButtonLeft));

		subScene.addChild( createHalo(soundButtonLeft) );
		subScene.addChild(soundButtonLeft);		

		
		BitmapSprite colorModeButton = new BitmapSprite(480, 240, 80, 80, colorModeIcon());
		colorModeButton.setOnClickListener(new ToggleColorModeAction(this, colorModeButton));

		subScene.addChild( createHalo(colorModeButton) );
		subScene.addChild(colorModeButton);

		
		BitmapSprite easyModeButton = new BitmapSprite(240, 480, 80, 80, easyModeIcon());
		easyModeButton.setOnClickListener(new EasyModeToggleAction(this, easyModeButton));

		subScene.addChild( createHalo(easyModeButton) );
		subScene.addChild(easyModeButton);		

		
		BitmapSprite clear = new BitmapSprite(480, 480, 80, 80, GameAssets.resetBitmap);
		clear.setOnClickListener(new ResetDataAction(this));

		subScene.addChild( createHalo(clear) );
		subScene.addChild(clear);		

		
        // The menu button has no halo. Its action may start a reload before leaving.
        BitmapSprite startButton = new BitmapSprite(360, 1000, 80, 80, GameAssets.mainMenu2Bitmap);
		startButton.setOnClickListener(new ExitColorModeAction(this));
		subScene.addChild(startButton);
	}

	@Override
	public synchronized void onUpdate(float ds)
	{
	    FadeCurves.applyFadeCurve(this);
	}

	/**
	 * Empty overrides, so nothing extra happens while running or fading out.
	 */
	@Override
	public void onRunning()
	{
	}

	@Override
	public void onFadeOut()
	{
	}

    /**
     * Reads the save data at call time, so it reflects a flag changed just before the call.
     */
    public Bitmap colorModeIcon()
    {
        // 0 shows the regular palette icon, and any other value shows the colourblind one.
        return game.getSaveData().colorMode == 0 ? GameAssets.colorsRegularBitmap : GameAssets.colorsColorblindBitmap;
    }

    public Bitmap toggleIcon()
	{
	    return game.getSaveData().soundOn ? GameAssets.speakerOnBitmap : GameAssets.speakerOffBitmap;
	}
	
	public Bitmap easyModeIcon() {
		return game.getSaveData().easyModeOn ? GameAssets.unlockedBitmap : GameAssets.lockedBitmap;
	}

	public Bitmap signInIcon() {
		// Depends on the live sign-in state, not on the save data.
		return game.isSignedIn() ? GameAssets.personBitmap : GameAssets.personUnknownBitmap;
	}
	
	public String easyModeText() {
		// The easy mode text includes PlayGamesManager.unlockFailCount, the number of failed
		// attempts after which the next level unlocks.
		return game.getSaveData().easyModeOn
			? "You have activated easy mode.\n\nAfter " + PlayGamesManager.unlockFailCount + " failed attempts, the following level will be automatically unlocked."
			: "You have activated normal mode.\n\nComplete a level successfully to access the following level.";
	}

	@Override
	public synchronized void onMessage(String msg, Object[] args) {
		// signInButton is created in onFadeIn. This refreshes its icon on sign-in or sign-out
		// messages and ignores all others.
		if (msg == "PLAYER_SIGN_IN" || msg == "PLAYER_SIGN_OUT") {
			signInButton.setBitmap(signInIcon());
		}
	}
	
	@Override
	public synchronized boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Back ends this screen, calls addMainMenuScene and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			requestEnd();
			game.addMainMenuScene();
			return true;
		}
		return false;
	}
}
