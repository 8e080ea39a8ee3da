/*
 * Holds a dw given by a creator in this package and forwards each of its four methods to one dw
 * method.
 */
package com.google.android.gms.c;

import com.google.android.gms.internal.dw;

public class a_2 implements com.google.android.gms.common.b {

	final dw a;

	a_2(dw client) {
		this.a = client;
	}

	public void a() {
		a.m();
	}

	public void b() {
		a.c();
	}

	public boolean c() {
		return a.d();
	}

	public void d() {
		a.f();
	}

}
