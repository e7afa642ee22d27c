/*
 * Dialog button handler whose onClick does nothing with the dialog or the activity.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	NoOpDialogListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
