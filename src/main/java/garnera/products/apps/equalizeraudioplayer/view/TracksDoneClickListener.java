/*
 * Ends track multi-select when its OK button is pressed. If any track is checked it opens the
 * playlist picker; otherwise it shows a toast.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class TracksDoneClickListener implements View.OnClickListener{
	final AlbumsFragment adapter;

	TracksDoneClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		adapter.playlistStore.setAlbumTrackSelected(false);
		adapter.okayTracksButton.setVisibility(View.GONE);
		adapter.trackAdapter.notifyDataSetChanged();
		if(adapter.trackAdapter.checked.contains(true))
			adapter.showPlaylistPicker();
		else
			adapter.showToast("You Have Selected Nothing...!");
	}
	
}
