// Stand-in for the Play Games sign-in base activity; the real sign-in service is not rebuilt.
// The player is the device's first Google account; sign-in completes on the main looper.
package com.google.a.a.a;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.c;

public abstract class a extends Activity {

	private final c client = new c();

	/** Called when no player is signed in: at start and after a failed sign-in. */
	public abstract void b_();

	/** Called after a sign-in succeeds. */
	public abstract void c_();

	@Override
	protected void onStart() {
		super.onStart();
		if (!f())
			b_();
	}

	/** Shows the message in an alert. */
	public void b(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}

	/** The games client. */
	public c e() {
		return client;
	}

	/** Whether a player is signed in. */
	public boolean f() {
		return client.d() != null;
	}

	/** Begins sign-in with the device's first Google account; it completes on the main looper. */
	public void g() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Uses the first Google account with no chooser or server contact, unlike Play
				// Games sign-in.
				Account[] accounts = AccountManager.get(a.this).getAccountsByType("com.google");
				if (accounts.length == 0) {
					b_();
					return;
				}
				client.setPlayer(new Player(accounts[0].name));
				c_();
			}
		});
	}

	/** Signs out. */
	public void h() {
		client.setPlayer(null);
	}
}
