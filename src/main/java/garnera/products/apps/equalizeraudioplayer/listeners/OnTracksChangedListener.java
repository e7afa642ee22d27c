/*
 * Callback interface passing a tracks list along with an index.
 */
package garnera.products.apps.equalizeraudioplayer.listeners;

import java.util.ArrayList;

public interface OnTracksChangedListener {
    void onTracksChanged(ArrayList tracks, int index);
}
