/*
 * Unlike PanelHideClickListener, this version has no visibility check. It replays the slide-out
 * and clears panelVisible even when the effects panel is already hidden.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Hides the panel with an animation.
 */
class PanelHideNowClickListener implements View.OnClickListener {
    final MainActivity activity;

    PanelHideNowClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.effectsLayout.startAnimation(activity.slideRightAnim);
        activity.effectsLayout.setVisibility(View.INVISIBLE);
        activity.panelVisible = false;
    }
}
