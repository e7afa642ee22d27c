/*
 * Callback interface reporting a chosen play list's name and its position.
 */
package garnera.products.apps.equalizeraudioplayer.listeners;

public interface OnPlayListSelectedListener {
    void onPlayListSelected(String name, int position);
}
