package com.bravotec.sortmania;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.google.a.a.a.a;
import com.google.android.gms.games.Player;

/**
 * Main activity of the game.
 */
public class ColorSortActivity extends a {
	/** Logging tag (class name) */
	private static final String TAG = ColorSortActivity.class.getSimpleName();

	private SharedPreferences preferences;
	private GameView mGameView;

	@Override
	public void b(String error) {
		super.b(error);
	}

	/**
	 * Reports to the game that no player is signed in.
	 */
	@Override
	public void b_() {
		mGameView.getRenderer().setPlayer((Player) null);
	}

	/**
	 * Reports the signed-in player to the game.
	 */
	@Override
	public void c_() {
		Player p = e().d();
		mGameView.getRenderer().setPlayer(p);
	}

	@Override
	public com.google.android.gms.games.c e() {
		return super.e();
	}

	@Override
	public boolean f() {
		return super.f();
	}

	@Override
	public void h() {
		super.h();
		// Clears the player, as b_() does.
		mGameView.getRenderer().setPlayer((Player) null);
	}

	public void quit() {
		g();
	}

	/**
	 * Called when the activity is first created.<br>
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so both requests come
		// before super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Indeterminate progress indicator
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		// Set up full screen
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set portrait mode
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Preferences private to this activity. The renderer gets the same object that onPause and
		// onResume use for the game state.
		preferences = this.getPreferences(MODE_PRIVATE);

		// Create the game view
		mGameView = new GameRenderer(this, preferences);

		// Show the game view in the activity
		this.setContentView(mGameView.getView());
		Log.d(TAG, "View added");

		// The hardware volume keys then change the music volume while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// Only id 1000 builds a dialog; every other id returns null.
		case 1000:
			// Loading dialog
			Dialog d = new Dialog(this, android.R.style.Theme_Translucent);
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.loading);
			d.setCancelable(true);
			d.setOnCancelListener(new ActivityCancelListener(this));
			dialog = d;
			break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.color_sort, menu);
		return true;
	}

	/**
	 * Called when the activity is destroyed.<br>
	 */
	@Override
	protected void onDestroy() {

		Log.d(TAG, "Destroying...");
		super.onDestroy();
	}

	/**
	 * Callback method for the event triggered when a key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mGameView != null && mGameView.getRenderer() != null) {
			// The renderer sees every key first. Only keys it does not consume reach the default
			// handling.
			if (mGameView.getRenderer().dispatchKeyEvent(keyCode, event))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When the activity is paused, the game state is saved to the preferences<br>
	 */
	@Override
	protected void onPause() {
		Log.d(TAG, "Pausing...");
		super.onPause();
		// Saved after super.onPause. Each link is checked, so nothing is saved when the renderer
		// or its state is missing.
		if (mGameView != null && mGameView.getRenderer() != null && mGameView.getRenderer().getSaveData() != null)
			mGameView.getRenderer().getSaveData().save(preferences);
	}

	/**
	 * When the activity is resumed, the game state is loaded and the game resumed
	 */
	@Override
	protected void onResume() {
		Log.d(TAG, "Resuming...");
		super.onResume();

		// State is loaded before resume so the game continues from what onPause saved. The checks
		// are separate, so a renderer without state still resumes.
		if (mGameView != null && mGameView.getRenderer() != null && mGameView.getRenderer().getSaveData() != null)
			mGameView.getRenderer().getSaveData().load(preferences);

		if (mGameView != null && mGameView.getRenderer() != null)
			mGameView.getRenderer().deselectGame();
	}

	/**
	 * Called when the activity is going to start.<br>
	 */
	@Override
	protected void onStart() {
		Log.d(TAG, "Starting...");
		super.onStart();
	}

	/**
	 * Called when the activity is stopped.<br>
	 */
	@Override
	protected void onStop() {
		Log.d(TAG, "Stopping...");
		super.onStop();

	}
}
