/*
 * Opens a playlist from PlaylistFragment's list. It records the playlist's name in the library,
 * reloads its songs into the fragment's tracks list, and shows them through a new
 * TrackDeleteAdapter before flipping to the track view.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.TrackDeleteAdapter;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final PlaylistFragment fragment;

    PlaylistItemClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // Ignored in playlist delete mode.
        if (!fragment.library.isDeletingPlayLists()) {
            String name = (String) fragment.playlists.get(position);
            fragment.albumNameLabel.setText(name);
            fragment.library.setPlayListName(name);
            // The list is cleared and refilled in place rather than replaced, so every holder of
            // that same list object sees the new songs.
            fragment.tracks.clear();
            fragment.tracks.addAll(fragment.library.loadPlayList(name));
            fragment.trackAdapter = new TrackDeleteAdapter(fragment.getActivity(),
                    R.layout.cell_track_list_item,
                    R.id.trackName,
                    fragment.tracks,
                    -1);

            fragment.trackList.setAdapter(fragment.trackAdapter);

            fragment.flipToTracks();

        }


    }
}
