package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

/**
 * Selects the first tab and shows every item.
 */
class TabAllClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabAllClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.currentList.clear();
        // tabIndex counts from 0 while tabState counts from 1; PanelShowClickListener expects
        // tabState to be 1 to 3.
        activity.tabIndex = 0;
        activity.currentList.addAll(activity.allItems);
        activity.tabState.setTab(1);
        activity.tabAll.setBackgroundResource(R.drawable.rounded_corner_white);
        // Color 0 is transparent, which clears the other tabs' highlight.
        activity.tabSecond.setBackgroundColor(0);
        activity.tabThird.setBackgroundColor(0);
        activity.songAdapter.notifyDataSetChanged();
        activity.updateList();
    }
}
