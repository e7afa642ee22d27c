/*
 * Ends song-selection mode by clearing the selecting flag, hiding the done and mark-all buttons
 * and redrawing the rows. It then opens the playlist picker, or shows a toast when no row is
 * ticked.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

class CardDoneClickListener implements View.OnClickListener {
    final SongListFragment fragment;

    CardDoneClickListener(SongListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.playlistManager.setSelectingSongs(false);
        fragment.okayButton.setVisibility(View.GONE);
        fragment.markAllButton.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
        // checked holds one flag per row, and contains(true) holds as soon as any single row is
        // ticked.
        if (fragment.adapter.checked.contains(true)) {
            fragment.showPlaylistPicker();
        } else {
            fragment.showToast("You Have Selected Nothing...!");
        }
    }
}
