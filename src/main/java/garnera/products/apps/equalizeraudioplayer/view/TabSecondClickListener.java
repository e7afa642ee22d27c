package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

/**
 * Selects the second tab by highlighting it and refilling currentList from secondItems.
 */
class TabSecondClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabSecondClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.tabAll.setBackgroundColor(0);
        activity.tabSecond.setBackgroundResource(R.drawable.rounded_corner_white);
        activity.tabThird.setBackgroundColor(0);
        activity.currentList.clear();
        // tabIndex 1 pairs with tabState 2; both must change together.
        activity.tabIndex = 1;
        activity.currentList.addAll(activity.secondItems);
        activity.tabState.setTab(2);
        activity.songAdapter.notifyDataSetChanged();
        activity.updateList();


    }
}
