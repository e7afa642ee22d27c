package garnera.products.apps.equalizeraudioplayer.view;

/**
 * Runs a ProgressTickRunnable on the UI thread.
 */
class UiTickRunnable implements Runnable {
    final MainActivity activity;

    UiTickRunnable(MainActivity a) {
        activity = a;
    }

    /**
     * May run on any thread; the tick itself runs on the UI thread.
     */
    public void run() {
        activity.runOnUiThread(new ProgressTickRunnable(this));
    }
}
