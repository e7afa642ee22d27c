/*
 * Slides the effects panel out to the right, makes it INVISIBLE and clears panelVisible.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Hides the panel with an animation if it is currently shown.
 */
class PanelHideClickListener implements View.OnClickListener {
    final MainActivity activity;

    PanelHideClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        // isShown is also false when an ancestor view is hidden, and in that case the click does
        // nothing and the flag keeps its value.
        if (activity.effectsLayout.isShown()) {
            activity.effectsLayout.startAnimation(activity.slideRightAnim);
            activity.effectsLayout.setVisibility(View.INVISIBLE);
            activity.panelVisible = false;
        }
    }
}
