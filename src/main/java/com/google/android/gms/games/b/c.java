package com.google.android.gms.games.b;

import com.google.android.gms.internal.ba;

/**
 * Holds a score and whether it is a new best.
 */
public final class c {

	/**
	 * The raw score value.
	 */
	public final long a;

	/**
	 * The formatted score.
	 */
	public final String b;

	/**
	 * The score tag.
	 */
	public final String c;

	/**
	 * Whether this score is a new best.
	 */
	public final boolean d;

	/**
	 * Arguments are stored as given, with no checks, so the formatted score and the tag may be
	 * null.
	 */
	public c(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
		this.a = rawScore;
		this.b = formattedScore;
		this.c = scoreTag;
		this.d = newBest;
	}

	@Override
	public String toString() {
		return ba.a(this).a("RawScore", a).a("FormattedScore", b).a("ScoreTag", c)
		           .a("NewBest", d).toString();
	}
}
