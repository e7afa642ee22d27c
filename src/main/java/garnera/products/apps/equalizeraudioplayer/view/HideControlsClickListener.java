package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Animates the controls panel out; GONE also frees its layout space.
 */
class HideControlsClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideControlsClickListener(MainActivity m) {
        activity = m;
    }

    @Override
    public void onClick(View v) {
        activity.controlsPanel.startAnimation(activity.hideAnimation);
        activity.controlsPanel.setVisibility(View.GONE);
    }
}
