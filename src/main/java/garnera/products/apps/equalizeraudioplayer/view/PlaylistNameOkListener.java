/*
 * Handles OK in the add-playlist dialog. It reads the typed name and rejects it if it is blank or
 * already in the fragment's list. Otherwise it appends the name, redraws the grid and saves the
 * whole list through the library.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PlaylistNameOkListener implements DialogInterface.OnClickListener {
    final PlaylistFragment fragment;
    final EditText text;

    PlaylistNameOkListener(PlaylistFragment f, EditText t) {
        fragment = f;
        text = t;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        String playlistName = text.getText().toString();
        // Only "" and " " count as blank, so an entry such as "  " is accepted.
        if (playlistName.equals(null) || playlistName.equals("") || playlistName.equals(" ")) {
            Toast.makeText(fragment.getActivity(), "Enter Some Valid Text", Toast.LENGTH_SHORT).show();
        } else {

            // The echo toast comes before the duplicate check, so a repeated name shows two
            // toasts.
            Toast.makeText(fragment.getActivity(), playlistName, Toast.LENGTH_SHORT).show();
            if (fragment.playlists.contains(playlistName)) {
                Toast.makeText(fragment.getActivity(), "PlayList Already Exists", Toast.LENGTH_SHORT).show();
            } else {
                fragment.playlists.add(playlistName);
                // The grid is redrawn first so that the new cell appears, and then the full list,
                // including the new name, is saved.
                fragment.playlistAdapter.notifyDataSetChanged();
                fragment.library.savePlayLists(fragment.playlists);
            }
        }
    }
}
