// Stand-in for the ad service's interstitial ad: it reaches no network, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Sets the listener told when an ad closes; no ad opens here. */
    public void a(a_2 listener) {
    }

    /** Loads an ad for the request: nothing is loaded here. */
    public void a(b_2 request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show or close. */
    public void b() {
    }
}
