/*
 * Click handler that records one song row's checkbox state in AllSongsAdapter.checked at the
 * position captured at bind time; a position past the end of the list makes set throw.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.view.View;
import android.widget.CheckBox;

class AllSongsCheckListener implements View.OnClickListener {

	final int position;
	final AllSongsAdapter adapter;

	AllSongsCheckListener(AllSongsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {

		CheckBox cb = (CheckBox) v;

		if (cb.isChecked()) {
			adapter.checked.set(this.position, true);
		} else {
			adapter.checked.set(this.position, false);

		}

	}
}
