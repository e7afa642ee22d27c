/*
 * Caches one track row's name view and checkbox in the row's tag, so recycled rows skip view
 * lookups.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class TrackViewHolder {

	TextView nameView;
	
	CheckBox checkBox;
	
	final TrackListAdapter adapter;

	TrackViewHolder(TrackListAdapter adapter) {

		this.adapter = adapter;
	}
}
