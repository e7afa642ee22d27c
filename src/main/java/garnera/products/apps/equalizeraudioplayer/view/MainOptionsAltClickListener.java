package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The player's forward arrow: calls playNext.
 */
class MainOptionsAltClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOptionsAltClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playNext();
    }
}
