// Stand-in for the ad service's listener base class.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Called when an interstitial closes. */
    public void a() {
    }
}
