/*
 * Starts playback from a tapped track by giving playlistHelper the whole current track list and
 * the tapped position.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumsFragment adapter;

	TrackItemClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int i, long l) {
		adapter.playlistHelper.onTracksChanged(adapter.tracks, i);
	}
}
