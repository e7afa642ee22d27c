/*
 * Dialog button handler that finishes the main activity for any button. It does not dismiss the
 * dialog first.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	ExitDialogListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Finishes without calling stopPlayback, unlike ExitConfirmListener.
		activity.finish();
	}

}
