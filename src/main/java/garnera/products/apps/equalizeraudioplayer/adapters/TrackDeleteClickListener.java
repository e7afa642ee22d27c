package garnera.products.apps.equalizeraudioplayer.adapters;

import android.view.View;

/**
 * Removes one track, saves the list under the current play list name, and redraws.
 */
class TrackDeleteClickListener implements View.OnClickListener {
    final int position;
    final TrackDeleteAdapter adapter;

    TrackDeleteClickListener(TrackDeleteAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    public void onClick(View view) {
        adapter.playbackManager.setDeletingPlayLists(false);
        // Removal comes before saving so the saved tracks exclude it. The stored file is deleted
        // first, because savePlayList appends. The redraw comes last so rows rebind with shifted
        // positions.
        adapter.tracks.remove(this.position);
        adapter.playbackManager.deletePlayList(adapter.playbackManager.getPlayListName());
        adapter.playbackManager.savePlayList(adapter.tracks, adapter.playbackManager.getPlayListName());
        adapter.notifyDataSetChanged();
    }
}
