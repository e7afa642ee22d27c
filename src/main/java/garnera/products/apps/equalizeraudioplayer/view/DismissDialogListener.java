/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	DismissDialogListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
