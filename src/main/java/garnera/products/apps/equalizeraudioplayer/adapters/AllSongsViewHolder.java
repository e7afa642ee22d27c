/*
 * Keeps the name view and checkbox of one song row in the row's tag, so recycled rows skip view
 * lookups.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class AllSongsViewHolder {

	TextView nameView;
	
	CheckBox checkBox;
	
	final AllSongsAdapter adapter;

	AllSongsViewHolder(AllSongsAdapter adapter) {

		this.adapter = adapter;
	}
}
