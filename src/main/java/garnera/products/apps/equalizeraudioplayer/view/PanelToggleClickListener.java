package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Toggles the panel between shown and hidden, with an animation.
 */
class PanelToggleClickListener implements View.OnClickListener {

    final MainActivity activity;

    PanelToggleClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        // The direction comes from panelVisible, not from the view, so every listener that shows
        // or hides the panel must update it.
        if (activity.panelVisible) {
            activity.panel.startAnimation(activity.hidePanelAnimation);
            activity.panel.setVisibility(View.INVISIBLE);
            activity.panelVisible = false;
        } else {
            activity.panel.startAnimation(activity.showPanelAnimation);
            activity.panel.setVisibility(View.VISIBLE);
            activity.panelVisible = true;
        }
    }
}
