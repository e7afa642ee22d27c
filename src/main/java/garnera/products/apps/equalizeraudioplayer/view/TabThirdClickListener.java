package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

/**
 * Selects the third tab by highlighting it and refilling currentList from thirdItems.
 */
class TabThirdClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabThirdClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.tabAll.setBackgroundColor(0);
        activity.tabSecond.setBackgroundColor(0);
        activity.tabThird.setBackgroundResource(R.drawable.rounded_corner_white);
        activity.currentList.clear();
        activity.tabState.setTab(3);
        activity.currentList.addAll(activity.thirdItems);
        // tabIndex 2 pairs with tabState 3; both must change together.
        activity.tabIndex = 2;
        activity.songAdapter.notifyDataSetChanged();
        activity.updateList();
    }
}
