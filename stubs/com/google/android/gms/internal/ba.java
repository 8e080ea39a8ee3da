// Stand-in for a Play Services internal toString helper: "Name{key=value, ...}".
package com.google.android.gms.internal;

public final class ba {

	private final StringBuilder text;
	private boolean first = true;

	private ba(Object o) {
		text = new StringBuilder(o.getClass().getSimpleName()).append('{');
	}

	public static ba a(Object o) {
		return new ba(o);
	}

	public ba a(String key, Object value) {
		text.append(first ? "" : ", ").append(key).append('=').append(value);
		first = false;
		return this;
	}

	@Override
	public String toString() {
		return text + "}";
	}
}
