/*
 * Holds no state and has only an empty constructor.
 */
package garnera.products.apps.equalizeraudioplayer.view;

class NoOpHolder {
    NoOpHolder() {
    }
}
