/*
 * Starts album multi-select on a long press. It clears earlier checks, marks that albums rather
 * than tracks are chosen, sets the album flag and shows the OK button.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AlbumsFragment adapter;

	AlbumItemLongClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int i,
								   long l) {
		adapter.albumAdapter.resetChecked();
		adapter.selectingTracks = false;

		adapter.playlistStore.setAlbumSelected(true);
		adapter.okayButton.setVisibility(View.VISIBLE);

		adapter.albumAdapter.notifyDataSetChanged();
		// Returning true consumes the press, so no item click fires as well.
		return true;
	}
}
