// Stand-in for a Play Services internal scope holder.
package com.google.android.gms.internal;

import android.content.Context;

public class dx {

	private String[] scopes = new String[0];

	public dx(Context context) {
	}

	public String[] a() {
		return scopes;
	}

	public void a(String[] s) {
		scopes = s;
	}
}
