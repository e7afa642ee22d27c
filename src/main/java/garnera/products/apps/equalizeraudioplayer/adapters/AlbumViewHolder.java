/*
 * Holds the views found in one album cell, stored in the row's tag so a recycled row reuses them.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {

	TextView titleView;
	
	ImageView artView;
	
	ImageView defaultArtView;
	
	CheckBox checkBox;
	
	final AlbumAdapter adapter;

	AlbumViewHolder(AlbumAdapter adapter) {

		this.adapter = adapter;
	}
}
