package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Enters playlist delete mode by showing the done button, setting the deletingPlayLists flag and redrawing
 * the grid.
 */
class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PlaylistFragment fragment;

    PlaylistItemLongClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.doneDeletingPlaylists.setVisibility(View.VISIBLE);
        fragment.library.setDeletingPlayLists(true);
        fragment.playlistAdapter.notifyDataSetChanged();
        // The event stays unconsumed; the item click that follows is ignored because deletingPlayLists is
        // already true.
        return false;

    }
}
