// Stand-in for the ad service's interstitial ad: it reaches no network, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped, while the library keeps it for loading.
     */
    public void setAdUnitId(String unitId) {
    }

    /** Sets the listener told when an ad closes; no ad opens here. */
    public void setAdListener(AdListener listener) {
    }

    /** Loads an ad for the request: nothing is loaded here. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show or close. */
    public void show() {
    }
}
