/*
 * Item click handler for the song list. It passes the tapped position to the playlist's
 * onPositionSelected, stores it in playlistManager as the current index, and redraws the list.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports the tapped position and stores it as the current index, then redraws the list.
 */
class SongItemClickListener implements AdapterView.OnItemClickListener {
	final SongListFragment fragment;

	SongItemClickListener(SongListFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		fragment.playlist.onPositionSelected(position);
		fragment.playlistManager.setCurrentIndex(position);
		// The redraw comes last, after the index is stored, so rows drawn from it show the new
		// position.
		fragment.adapter.notifyDataSetChanged();
	}
}
