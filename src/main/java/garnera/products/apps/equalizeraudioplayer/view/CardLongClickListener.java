/*
 * A long press on any song row starts selection mode. It unticks every row, sets the selecting
 * flag, shows the done and mark-all buttons and resets the mark-all toggle to its mark image.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;
import android.widget.AdapterView;

class CardLongClickListener implements AdapterView.OnItemLongClickListener {
    final SongListFragment fragment;

    CardLongClickListener(SongListFragment f) {
        fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.adapter.resetChecked();
        fragment.playlistManager.setSelectingSongs(true);
        fragment.okayButton.setVisibility(View.VISIBLE);
        fragment.adapter.notifyDataSetChanged();
        fragment.markAllButton.setImageResource(R.drawable.mark);
        // This keeps the flag in step with the mark image, so the next mark-all press ticks every
        // row.
        fragment.allSelected = false;
        fragment.markAllButton.setVisibility(View.VISIBLE);
        // Returning true consumes the long press.
        return true;
    }

}
