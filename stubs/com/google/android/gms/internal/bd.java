// Stand-in for a Play Services internal parcel writer.
package com.google.android.gms.internal;

import android.os.Parcel;

public class bd {

	public static void a(dh$a value, Parcel dest, int flags) {
		dest.writeInt(value.e());
		dest.writeString(value.a());
		dest.writeList(value.d());
		dest.writeInt(value.b());
		dest.writeString(value.c());
	}
}
