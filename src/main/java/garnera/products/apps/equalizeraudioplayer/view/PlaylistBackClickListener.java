/*
 * Leaves both delete modes and redraws the track list and the playlist grid. It then flips the
 * card back through flipToTracks.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class PlaylistBackClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlaylistBackClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.library.setDeletingPlayLists(false);
        fragment.library.setDeletingTracks(false);
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.playlistAdapter.notifyDataSetChanged();
        fragment.flipToTracks();
    }
}
