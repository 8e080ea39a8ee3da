/*
 * Wraps an n built from the context, callbacks, failure listener, account and scopes given to the
 * constructor, and forwards each of its three public methods to one method of that n.
 */
package com.google.android.gms.a;

import android.content.Context;

import com.google.android.gms.internal.n;

/**
 * Client that delegates to the internal client implementation.
 */
public final class a implements com.google.android.gms.common.b {

	private final n a;

	a(Context context, com.google.android.gms.common.c connectionCallbacks,
			com.google.android.gms.common.d connectionFailedListener, String account, String[] scopes) {
		a = new n(context, connectionCallbacks, connectionFailedListener, account, scopes);
	}

	public void a() {
		a.c();
	}

	public boolean b() {
		return a.d();
	}

	public void c() {
		a.f();
	}

}
