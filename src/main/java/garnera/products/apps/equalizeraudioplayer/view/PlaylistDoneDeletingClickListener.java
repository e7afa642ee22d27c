package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Leaves playlist delete mode by hiding the done button, clearing the deletingPlayLists flag and redrawing
 * the grid.
 */
class PlaylistDoneDeletingClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlaylistDoneDeletingClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.doneDeletingPlaylists.setVisibility(View.GONE);
        fragment.library.setDeletingPlayLists(false);
        fragment.playlistAdapter.notifyDataSetChanged();
    }
}
