/*
 * Click handler for the player's forward control that calls MainActivity.playNext and ignores the
 * clicked view.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * The player's forward arrow: calls playNext.
 */
class ForwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    ForwardClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.playNext();
    }
}
