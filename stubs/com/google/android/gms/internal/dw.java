// Stand-in for a Play Services internal client: it only tracks whether it is connected.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class dw extends n {

	public dw(Context context, String[] scopes, c callbacks, d failedListener) {
		super(context, callbacks, failedListener, null, scopes);
	}

	public void m() {
	}
}
