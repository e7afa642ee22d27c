/*
 * Callback interface reporting a chosen position as an index.
 */
package garnera.products.apps.equalizeraudioplayer.listeners;

public interface OnPositionSelectedListener {
    void onPositionSelected(int index);
}
