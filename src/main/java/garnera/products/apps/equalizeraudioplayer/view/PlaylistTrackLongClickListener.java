package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Enters track delete mode through the library's muted flag.
 */
class PlaylistTrackLongClickListener implements AdapterView.OnItemLongClickListener {
    final PlaylistFragment fragment;

    PlaylistTrackLongClickListener(PlaylistFragment f) {
        fragment = f;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.library.setMuted(true);
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.doneDeletingTracks.setVisibility(View.VISIBLE);
        // Unconsumed; the following item click is ignored because muted is already set.
        return false;
    }
}
