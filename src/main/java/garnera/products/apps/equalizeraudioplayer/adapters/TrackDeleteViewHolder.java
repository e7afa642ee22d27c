/*
 * Caches a track row's name label and delete icon, stored as the row's tag, so TrackDeleteAdapter
 * can reuse recycled rows.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class TrackDeleteViewHolder {
    final TrackDeleteAdapter adapter;
    TextView  trackName;
    ImageView deleteIcon;

    TrackDeleteViewHolder(TrackDeleteAdapter adapter) {
        this.adapter = adapter;
    }
}
