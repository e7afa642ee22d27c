/*
 * Click handler that asks the given MainActivity to show its ad and ignores which view was
 * clicked.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Shows the interstitial ad.
 */
class AdViewClickListener implements View.OnClickListener {
    final MainActivity activity;

    AdViewClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.showAd();
    }
}
