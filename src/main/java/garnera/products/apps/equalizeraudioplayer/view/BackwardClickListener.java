/*
 * Click handler for the player's backward control that calls MainActivity.playPrevious and ignores
 * which view was clicked.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The player's backward arrow: calls playPrevious.
 */
class BackwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackwardClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playPrevious();
    }
}
