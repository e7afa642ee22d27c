package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports the tapped position and stores it as the current index, then redraws the list.
 */
class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final SongListFragment adapter;

	PlaylistItemClickListener(SongListFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		adapter.playlist.onPositionSelected(position);
		adapter.playlistManager.setCurrentIndex(position);
		adapter.adapter.notifyDataSetChanged();
	}
}
