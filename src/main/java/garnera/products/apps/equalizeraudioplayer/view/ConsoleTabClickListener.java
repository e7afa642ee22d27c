/*
 * Switches the effect panel to its second tab. It moves the white rounded highlight to effect3 and
 * swaps the shared allEffects contents for consNames. It then sets the manager's tab to 2 and
 * redraws through the adapter and updateList.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.graphics.Color;
import android.view.View;

/**
 * Selects the second tab by highlighting it and refilling allEffects from consNames.
 */
class ConsoleTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConsoleTabClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.effect2.setBackgroundColor(Color.TRANSPARENT);
        activity.effect3.setBackgroundResource(R.drawable.rounded_corner_white);
        activity.equalizerButton.setBackgroundColor(Color.TRANSPARENT);
        // The list is emptied and refilled in place rather than replaced. notifyDataSetChanged
        // runs only after addAll and setTab, so the redraw sees the new names and tab.
        activity.allEffects.clear();
        // tabIndex 1 pairs with tab 2; both must change together.
        activity.tabIndex = 1;
        activity.allEffects.addAll(activity.consNames);
        activity.playbackManager.setTab(2);
        activity.effectsAdapter.notifyDataSetChanged();
        activity.updateList();


    }
}
