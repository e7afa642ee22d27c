/*
 * A click on the add button opens the fragment's dialog for naming a new playlist.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class PlaylistAddClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlaylistAddClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {

        fragment.showAddPlaylistDialog();
    }
}
