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
        activity.panel.startAnimation(activity.showPanelAnimation);
        activity.panel.setVisibility(View.VISIBLE);
        // Tab 1 maps to allItems, 2 to secondItems and 3 to thirdItems. Any other value leaves
        // currentList as it was.
        if (activity.tabState.getTab() == 1) {
            activity.currentList.clear();
            activity.currentList.addAll(activity.allItems);
        } else if (activity.tabState.getTab() == 2) {
            activity.currentList.clear();
            activity.currentList.addAll(activity.secondItems);
        } else if (activity.tabState.getTab() == 3) {
            activity.currentList.clear();
            activity.currentList.addAll(activity.thirdItems);
        }
        // Set to true even if the panel was already visible.
        activity.panelVisible = true;
    }
}
