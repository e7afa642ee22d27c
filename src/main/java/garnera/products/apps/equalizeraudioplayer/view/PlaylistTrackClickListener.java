package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;
import android.widget.AdapterView;

class PlaylistTrackClickListener implements AdapterView.OnItemClickListener {
    final PlaylistFragment fragment;

    PlaylistTrackClickListener(PlaylistFragment f) {
        fragment = f;
    }

    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

        // Ignored in track delete mode. Otherwise the track at this
        // position in the current playlist is handed to the track source.
        if (!fragment.library.isDeletingTracks()) {
            fragment.trackSource.onPlayListSelected(fragment.library.getPlayListName(), position);
        }

    }
}
