package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The player's backward arrow: calls playPrevious.
 */
class MainOptionsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOptionsClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playPrevious();
    }
}
