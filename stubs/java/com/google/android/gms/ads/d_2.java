// Stand-in for the ad service's ad request builder.
package com.google.android.gms.ads;

public class d_2 {
    /** Adds a test device; the stand-in keeps nothing. */
    public d_2 b(String deviceId) {
        return this;
    }

    public b_2 a() {
        return new b_2();
    }
}
