/*
 * Parcelable record of two ints, two strings and a list, with a getter for each. The list is
 * copied both on the way in and on the way out, and writing to a Parcel is handed to the static
 * helper bd.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class dh$a implements SafeParcelable {

    public static final bd a = new bd();
    private final String c;
    private final List d;
    private final int b;
    private final int e;
    private final String f;

    dh$a(int version, String name, List items, int count, String tag) {
        this.d = new ArrayList();
        this.b = version;
        this.c = name;
        // addAll copies the items, so later changes to the caller's list do not reach this object;
        // a null list throws NullPointerException here.
        this.d.addAll(items);
        this.e = count;
        this.f = tag;
    }

    public String a() {
        return c;
    }

    public int b() {
        return e;
    }

    public String c() {
        return f;
    }

    // Returns a copy so callers cannot modify the stored list.
    public List d() {
        return new ArrayList(d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int e() {
        return b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        bd.a(this, dest, flags);
    }
}
