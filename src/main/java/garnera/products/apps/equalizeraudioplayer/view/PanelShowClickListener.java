package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Shows the panel with an animation and refills the current list from the
 * selected tab.
 */
class PanelShowClickListener implements View.OnClickListener {
    final MainActivity activity;

    PanelShowClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.effectsLayout.startAnimation(activity.slideLeftAnim);
        activity.effectsLayout.setVisibility(View.VISIBLE);
        // Tab 1 maps to reverbNames, 2 to consNames and 3 to specNames. Any other value leaves
        // allEffects as it was.
        if (activity.playbackManager.getTab() == 1) {
            activity.allEffects.clear();
            activity.allEffects.addAll(activity.reverbNames);
        } else if (activity.playbackManager.getTab() == 2) {
            activity.allEffects.clear();
            activity.allEffects.addAll(activity.consNames);
        } else if (activity.playbackManager.getTab() == 3) {
            activity.allEffects.clear();
            activity.allEffects.addAll(activity.specNames);
        }
        // Set to true even if the panel was already visible.
        activity.panelVisible = true;
    }
}
