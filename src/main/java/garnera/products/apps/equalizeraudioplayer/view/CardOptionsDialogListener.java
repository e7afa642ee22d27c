/*
 * Hands the clicked index and the per-row checked flags to the fragment's savePlaylist, which does
 * the work.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.DialogInterface;

class CardOptionsDialogListener implements DialogInterface.OnClickListener {
    final SongListFragment fragment;

    CardOptionsDialogListener(SongListFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, final int whichButton) {

        fragment.savePlaylist(whichButton, fragment.adapter.checked);
    }
}
