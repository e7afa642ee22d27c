/*
 * Touch handler on the docked player that makes playerLayout visible and starts slideUpAnim on it.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch shows the controls panel. Returning false lets the view still handle the touch.
 */
class DockedPlayerTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    DockedPlayerTouchListener(MainActivity m) {
        activity = m;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Visibility is set before the animation starts, so the panel is visible while it slides.
        // This runs for each touch event delivered, not only the first.
        activity.playerLayout.setVisibility(View.VISIBLE);
        activity.playerLayout.startAnimation(activity.slideUpAnim);

        return false;
    }

}
