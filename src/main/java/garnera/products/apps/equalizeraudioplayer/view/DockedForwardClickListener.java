/*
 * Click handler for the docked player's forward control that calls MainActivity.playNext and
 * ignores the clicked view.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The docked player's forward arrow: calls playNext.
 */
class DockedForwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    DockedForwardClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playNext();
    }
}
