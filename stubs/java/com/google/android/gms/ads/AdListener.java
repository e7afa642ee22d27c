// Stand-in for the ad service's listener base class.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when an interstitial closes. */
    public void onAdClosed() {
    }
}
