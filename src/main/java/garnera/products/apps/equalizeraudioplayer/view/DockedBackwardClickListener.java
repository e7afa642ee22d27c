/*
 * Click handler for the docked player's backward control that calls MainActivity.playPrevious and
 * ignores the clicked view.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The docked player's backward arrow: calls playPrevious.
 */
class DockedBackwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    DockedBackwardClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playPrevious();
    }

}
