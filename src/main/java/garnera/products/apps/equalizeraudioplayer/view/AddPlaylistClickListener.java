/*
 * Handles the OK button of a playlist-name dialog on the albums screen. It reads the typed name
 * and rejects it if it is blank or already present. Otherwise it appends the name to the shared
 * list, saves that list through the fragment's playlistStore and reopens the playlist picker.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

class AddPlaylistClickListener implements DialogInterface.OnClickListener {
    final AlbumsFragment fragment;
    final EditText text;
    /**
     * This is the caller's list object, so an added name is visible to the caller without any
     * copying.
     */
    final ArrayList playlists;

    AddPlaylistClickListener(AlbumsFragment f, EditText t, ArrayList p) {
        fragment = f;
        text = t;
        playlists = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        String playlistName = text.getText().toString();
        // Only the exact strings "" and " " are rejected, so a name of two spaces passes.
        if (playlistName.equals(null) || playlistName.equals("") || playlistName.equals(" ")) {
            Toast.makeText(fragment.getActivity(), "Enter Some Valid Text", Toast.LENGTH_SHORT).show();
        } else {
            // The name is echoed before the duplicate check, so a duplicate produces two toasts
            // one after the other.
            Toast.makeText(fragment.getActivity(), playlistName, Toast.LENGTH_SHORT).show();
            if (playlists.contains(playlistName)) {
                Toast.makeText(fragment.getActivity(), "PlayList Already Exists", Toast.LENGTH_SHORT).show();
            } else {
                playlists.add(playlistName);
                // The save runs after the add, so the stored list includes the new name.
                fragment.playlistStore.savePlayLists(playlists);
                fragment.showPlaylistPicker();
            }
        }

    }
}
