/*
 * Enters track multi-select on a long press. It clears earlier track checks, sets selectingTracks
 * so that saves read track checks, sets the track flag and shows the track OK button.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

class TrackItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AlbumsFragment adapter;

	TrackItemLongClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int i, long l) {
		adapter.trackAdapter.resetChecked();
		adapter.selectingTracks = true;
		adapter.playlistStore.setAlbumTrackSelected(true);
		adapter.okayTracksButton.setVisibility(View.VISIBLE);
		adapter.trackAdapter.notifyDataSetChanged();
		return true;
	}
}
