/*
 * Collects a context and two listeners and makes a dx from the context. a(String...) passes scopes
 * to that dx and returns this for chaining, while a() builds an a_2 around a new dw.
 */
package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.internal.dw;
import com.google.android.gms.internal.dx;

public class b {

	private final Context a;
	private final c b;
	private final d c;
	private final dx d;

	public b(Context context, c connectionCallbacks, d connectionFailedListener) {
		this.a = context;
		b = connectionCallbacks;
		c = connectionFailedListener;
		d = new dx(this.a);
	}

	public a_2 a() {
		return new a_2(new dw(a, d.a(), b, c));
	}

	public b a(String... scopes) {
		d.a(scopes);
		return this;
	}
}
