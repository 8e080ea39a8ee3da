// Stand-in for the Play Services connection-failed listener.
package com.google.android.gms.common;

public interface d {
}
