/*
 * Filters the album grid by a case-insensitive prefix of each album's path. performFiltering
 * builds the match list from the adapter's full set, off the UI thread as Filter does.
 * publishResults then swaps that list into the adapter's albums and refills the adapter's own item
 * list to match.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.data.Album;

import android.widget.Filter;

import java.util.ArrayList;

public class AlbumFilter extends Filter {

	final AlbumAdapter adapter;

	public AlbumFilter(AlbumAdapter adapter) {

		super();
		this.adapter = adapter;

	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {

		if (constraint != null) {
			constraint = constraint.toString().toLowerCase();
		}
		FilterResults result = new FilterResults();
		// Example: "/SDcard/Mu" becomes "/sdcard/mu", which keeps an album at "/sdcard/music/x"
		// but drops one at "/storage/music/x".
		if (constraint != null && constraint.toString().length() > 0) {
			ArrayList filteredItems = new ArrayList();

			int count = this.adapter.allAlbums.size();

			for (int i = 0; i < count; i++) {

				Album album = (Album) adapter.allAlbums.get(i);
				if (album.getPath().toLowerCase().
						startsWith(constraint.toString())) {

					filteredItems.add(album);

				}
			}

			result.count = filteredItems.size();
			result.values = filteredItems;

		} else {
			// A null or empty constraint returns the full list object itself, not a copy.
			synchronized (this) {
				result.values = this.adapter.allAlbums;
				result.count = this.adapter.allAlbums.size();
			}
		}

		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {

		this.adapter.albums = (ArrayList) results.values;
		this.adapter.notifyDataSetChanged();
		// The base adapter's items are cleared and re-added so that its count agrees with albums.
		this.adapter.clear();
		int count = this.adapter.albums.size();
		for (int i = 0; i < count; i++) {
			this.adapter.add(this.adapter.albums.get(i));

			// End of loop adds the filtered items to the list

		}

		this.adapter.notifyDataSetInvalidated();
	}

}
