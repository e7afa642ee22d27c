/*
 * Click handler for the docked player's play control: each click calls togglePlayback on the given
 * MainActivity.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class DockedTransportClickListener implements View.OnClickListener {

	// both branches run the same handler
	
	final MainActivity activity;
	/**
	 * Keeps the activity whose playing flag and togglePlayback the click uses.
	 */
	DockedTransportClickListener(MainActivity m) { activity = m; }
	
	@Override
	public void onClick(View v) {
		// The outcome does not depend on playing, and the clicked view is not passed on.
		if(!activity.playing) {
			activity.togglePlayback();
		} else {
			activity.togglePlayback();
		}

	}

}
