/*
 * Back button on the track side. It clears both selection flags, redraws both lists and flips back
 * to the grid; trackAdapter must already exist.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class CancelSelectionClickListener implements View.OnClickListener{
	final AlbumsFragment adapter;

	CancelSelectionClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.playlistStore.setAlbumSelected(false);
		adapter.playlistStore.setAlbumTrackSelected(false);
		adapter.albumAdapter.notifyDataSetChanged();
		adapter.trackAdapter.notifyDataSetChanged();
		adapter.flipCard();
	}
}
