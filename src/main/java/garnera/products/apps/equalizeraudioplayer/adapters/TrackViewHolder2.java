package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.TextView;

/**
 * Caches the track name view of one recycled row.
 */
class TrackViewHolder2 {
    final TrackListAdapter2 adapter;
    TextView trackName;

    TrackViewHolder2(TrackListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
