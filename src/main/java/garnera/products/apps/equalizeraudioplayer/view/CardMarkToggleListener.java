/*
 * Toggles between ticking all song rows and clearing them, and swaps the button image between
 * cancel and mark.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;

import android.view.View;

class CardMarkToggleListener implements View.OnClickListener {
    final SongListFragment fragment;

    CardMarkToggleListener(SongListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.allSelected) {
            fragment.adapter.checkAll();
            fragment.adapter.notifyDataSetChanged();
            fragment.markAllButton.setImageResource(R.drawable.cancel);
        } else {
            fragment.adapter.resetChecked();
            fragment.adapter.notifyDataSetChanged();
            fragment.markAllButton.setImageResource(R.drawable.mark);
        }
        // The flag flips after either branch. For example, false leads to checkAll and becomes
        // true, so the next press clears the rows.
        fragment.allSelected = !fragment.allSelected;
    }
}
