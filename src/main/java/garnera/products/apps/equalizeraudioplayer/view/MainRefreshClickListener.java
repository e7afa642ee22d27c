package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The docked player's backward arrow: calls playPrevious.
 */
class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playPrevious();
    }

}
