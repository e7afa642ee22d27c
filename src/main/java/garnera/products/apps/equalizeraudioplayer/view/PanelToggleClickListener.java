/*
 * The choice between hiding and showing comes from the panelVisible flag, not from the view
 * itself. The flag must therefore be kept in step by every listener that shows or hides
 * effectsLayout.
 */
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
        if (activity.panelVisible) {
            activity.effectsLayout.startAnimation(activity.slideRightAnim);
            activity.effectsLayout.setVisibility(View.INVISIBLE);
            activity.panelVisible = false;
        } else {
            activity.effectsLayout.startAnimation(activity.slideLeftAnim);
            activity.effectsLayout.setVisibility(View.VISIBLE);
            activity.panelVisible = true;
        }
    }
}
