/*
 * Button handler that flips the activity's boosted flag and then sets both the button image and
 * the native volume booster to match the new value.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

class VolumeBoostClickListener implements View.OnClickListener {

	final MainActivity activity;
	VolumeBoostClickListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(View v) {
		activity.boosted = !activity.boosted;
		if (activity.boosted) {
			activity.volumeBooster.setImageResource(R.drawable.volumeboost_s);
			activity.nativeEnableVolumeBooster();
		} else {
			activity.volumeBooster.setImageResource(R.drawable.volumeboost);
			activity.nativeDisableVolumeBooster();
		}
	}
}
