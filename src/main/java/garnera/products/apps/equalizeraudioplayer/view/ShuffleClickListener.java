package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener {

	//this is the listener for the shuffle button
	//Toggles the shuffle button image and the shuffle state flag
	
	final MainActivity activity;
	ShuffleClickListener(MainActivity m) { activity = m; }
	
	@Override
	public void onClick(View v) {
		// Any nonzero state counts as on and flips back to 0.
		if (activity.shuffleMode == 0) {
    		activity.shuffleButton.setImageResource(R.drawable.shuffled);
    		activity.shuffleMode = 1;
    	} else {
    		activity.shuffleButton.setImageResource(R.drawable.shuffle);
    		activity.shuffleMode = 0;
    	}
	}

}
