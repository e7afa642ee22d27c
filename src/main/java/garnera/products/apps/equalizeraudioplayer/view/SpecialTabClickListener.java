/*
 * Switches the effect panel to its third tab. It highlights equalizerButton, refills allEffects
 * from specNames, sets the manager's tab to 3, and redraws through the adapter and updateList.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.graphics.Color;
import android.view.View;

/**
 * Selects the third tab by highlighting it and refilling allEffects from specNames.
 */
class SpecialTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    SpecialTabClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.effect2.setBackgroundColor(Color.TRANSPARENT);
        activity.effect3.setBackgroundColor(Color.TRANSPARENT);
        activity.equalizerButton.setBackgroundResource(R.drawable.rounded_corner_white);
        // setTab(3) comes before the refill here, while the other tabs set it afterwards. All of
        // them run before notifyDataSetChanged, so the redraw sees tab 3 either way.
        activity.allEffects.clear();
        activity.playbackManager.setTab(3);
        activity.allEffects.addAll(activity.specNames);
        // tabIndex 2 pairs with tab 3; both must change together.
        activity.tabIndex = 2;
        activity.effectsAdapter.notifyDataSetChanged();
        activity.updateList();
    }
}
