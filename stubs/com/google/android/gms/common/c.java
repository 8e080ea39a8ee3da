// Stand-in for the Play Services connection callbacks.
package com.google.android.gms.common;

public interface c {
}
