// Stand-in for a Play Services internal client: it only tracks whether it is connected.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class n {

	private boolean connected;

	/**
	 * Callbacks are ignored; real clients report connection through them.
	 */
	public n(Context context, c callbacks, d failedListener, String account, String[] scopes) {
	}

	public void c() {
		connected = true;
	}

	public boolean d() {
		return connected;
	}

	public void f() {
		connected = false;
	}
}
