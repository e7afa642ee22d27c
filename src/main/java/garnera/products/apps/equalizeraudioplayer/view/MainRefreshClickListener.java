package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Same action as MainRefreshClickListener's twin: reloads the library.
 */
class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        activity.refreshLibrary();
    }

}
