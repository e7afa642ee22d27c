/*
 * Click handler that ignores every click.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final MainActivity activity;
	NoOpClickListener(MainActivity m) { activity = m; }

	@Override
	public void onClick(View v) {}
}
