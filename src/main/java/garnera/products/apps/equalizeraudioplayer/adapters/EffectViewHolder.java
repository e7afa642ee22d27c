/*
 * Holds one recycled effect row's TextView and the adapter that built it, and is kept as the row's
 * tag.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.TextView;

/**
 * Caches the track name view of one recycled row.
 */
class EffectViewHolder {
    final EffectListAdapter adapter;
    TextView trackName;

    EffectViewHolder(EffectListAdapter adapter) {
        this.adapter = adapter;
    }
}
