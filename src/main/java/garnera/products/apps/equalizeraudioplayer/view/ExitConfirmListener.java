/*
 * Exit confirmation handler: it dismisses the dialog, stops playback, then finishes the activity,
 * in that order.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	ExitConfirmListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.stopPlayback();
		activity.finish();

	}

}
