/*
 * Hides the player controls by starting the slide-down animation first and then setting the layout
 * GONE.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class HideControlsClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideControlsClickListener(MainActivity m) {
        activity = m;
    }

    @Override
    public void onClick(View v) {
        activity.playerLayout.startAnimation(activity.slideDownAnim);
        activity.playerLayout.setVisibility(View.GONE);
    }
}
