package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Same action as MainRefreshClickListener: calls refreshLibrary.
 */
class MainRefreshAltClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshAltClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.refreshLibrary();
    }
}
