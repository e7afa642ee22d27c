/*
 * Caches a play list cell's name label, delete icon and color swatch so PlayListGridAdapter can
 * rebind recycled cells without looking the views up again.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class PlayListViewHolder {
    final PlayListGridAdapter adapter;


    TextView nameView;

    ImageView deleteIcon;

    ImageView colorView;

    PlayListViewHolder(PlayListGridAdapter adapter) {
        this.adapter = adapter;
    }
}
