// Stand-in for the Play Games player: only its display name.
package com.google.android.gms.games;

public class Player {

	private final String name;

	public Player(String displayName) {
		name = displayName;
	}

	/** The display name. */
	public String c() {
		return name;
	}
}
