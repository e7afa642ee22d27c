/*
 * Passes the picked playlist position to addSelectedToPlaylist with the checked list for the
 * current mode: album checks unless selectingTracks is set.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class PlaylistDialogClickListener implements DialogInterface.OnClickListener{
	final AlbumsFragment adapter;

	PlaylistDialogClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialogInterface,  int i) {
		if (adapter.selectingTracks == false)
			adapter.addSelectedToPlaylist(i, adapter.albumAdapter.checked);
		else
			adapter.addSelectedToPlaylist(i, adapter.trackAdapter.checked);
	}
}
