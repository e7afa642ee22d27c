package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Opens the options; MainOptionsAltClickListener does the same.
 */
class MainOptionsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOptionsClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.showOptions();
    }
}
