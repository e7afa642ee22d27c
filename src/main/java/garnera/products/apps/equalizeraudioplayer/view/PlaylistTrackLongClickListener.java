package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Enters track delete mode through the library's deletingTracks flag.
 */
class PlaylistTrackLongClickListener implements AdapterView.OnItemLongClickListener {
    final PlaylistFragment fragment;

    PlaylistTrackLongClickListener(PlaylistFragment f) {
        fragment = f;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.library.setDeletingTracks(true);
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.doneDeletingTracks.setVisibility(View.VISIBLE);
        // Unconsumed; the following item click is ignored because deletingTracks is already set.
        return false;
    }
}
