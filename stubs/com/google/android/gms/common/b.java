// Stand-in for the Play Services client type that the bundled clients implement.
package com.google.android.gms.common;

public interface b {
}
