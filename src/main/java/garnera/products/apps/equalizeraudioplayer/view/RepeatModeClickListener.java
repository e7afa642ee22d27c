/*
 * The state lives in activity.repeatMode, and the button image mirrors it: 1 shows repeat1, 2
 * shows repeatall and 0 shows repeat.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

/**
 * Cycles the repeat mode 0 -> 1 -> 2 -> 0 and updates the repeat button image.
 */
class RepeatModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    RepeatModeClickListener(MainActivity m) {
        activity = m;
    }

    @Override
    public void onClick(View v) {
        // Any value outside 0 to 2 matches no branch, so a click then changes neither the mode nor
        // the image.
        if (activity.repeatMode == 0) {
            activity.repeatButton.setImageResource(R.drawable.repeat1);
            activity.repeatMode = 1;
        } else if (activity.repeatMode == 1) {
            activity.repeatButton.setImageResource(R.drawable.repeatall);
            activity.repeatMode = 2;
        } else if (activity.repeatMode == 2) {
            activity.repeatButton.setImageResource(R.drawable.repeat);
            activity.repeatMode = 0;
        }
    }
}
