package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Same action as MainOptionsClickListener: calls showOptions.
 */
class MainOptionsAltClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOptionsAltClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.showOptions();
    }
}
