package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The docked player's forward arrow: calls playNext.
 */
class MainRefreshAltClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshAltClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playNext();
    }
}
