/*
 * Ends album multi-select when OK is pressed. If at least one album is checked it opens the
 * playlist picker; otherwise it shows a toast.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class AlbumsDoneClickListener implements View.OnClickListener{
	final AlbumsFragment adapter;

	AlbumsDoneClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.playlistStore.setAlbumSelected(false);
		adapter.okayButton.setVisibility(View.GONE);
		adapter.albumAdapter.notifyDataSetChanged();
		if(adapter.albumAdapter.checked.contains(true)) {
			adapter.showPlaylistPicker();
		}
		else
			adapter.showToast("You have selected nothing!");
	}
}
