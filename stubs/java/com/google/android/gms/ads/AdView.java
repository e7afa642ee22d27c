// Stand-in for the ad service's banner view: a plain View for the layout; it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, where the library's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load a banner for the request: the stand-in reaches no network and shows nothing. */
    public void loadAd(AdRequest request) {
    }
}
