/*
 * Switches the effect panel to its first tab. It refills allEffects from reverbNames and sets the
 * manager's tab to 1. It then gives effect2 the white rounded highlight, clears the other two tab
 * views, and redraws through the adapter and updateList.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.graphics.Color;
import android.view.View;

/**
 * Selects the first tab and shows the reverb names.
 */
class ReverbTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    ReverbTabClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        // Clearing before addAll keeps allEffects the same object. Notifying comes after both the
        // refill and setTab(1), so any redraw it triggers reads tab 1 and the reverb names.
        activity.allEffects.clear();
        // tabIndex counts from 0 while the tab counts from 1; PanelShowClickListener expects
        // the tab to be 1 to 3.
        activity.tabIndex = 0;
        activity.allEffects.addAll(activity.reverbNames);
        activity.playbackManager.setTab(1);
        activity.effect2.setBackgroundResource(R.drawable.rounded_corner_white);
        // Color 0 is transparent, which clears the other tabs' highlight.
        activity.effect3.setBackgroundColor(Color.TRANSPARENT);
        activity.equalizerButton.setBackgroundColor(Color.TRANSPARENT);
        activity.effectsAdapter.notifyDataSetChanged();
        activity.updateList();
    }
}
