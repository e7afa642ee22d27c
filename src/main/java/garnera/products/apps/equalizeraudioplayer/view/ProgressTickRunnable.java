package garnera.products.apps.equalizeraudioplayer.view;

/**
 * Advances the character index; when the current preset is finished, moves on
 * to the next preset (wrapping around) and restarts the character count.
 */
class ProgressTickRunnable implements Runnable {
    final UiTickRunnable tick;

    ProgressTickRunnable(UiTickRunnable t) {
        tick = t;
    }

    public void run() {
        // The check runs before the increment. With specCount 3, pageTotal goes 1, 2, 3, and then
        // the next tick switches preset and gives 1.
        if (tick.activity.pageTotal == tick.activity.specCount) {
            ++tick.activity.pageIndex;
            if (tick.activity.pageIndex >= tick.activity.specTitles.length) {
                tick.activity.pageIndex = 0;
            }

            String[] features = (String[]) tick.activity.featureLists.get(tick.activity.pageIndex);
            tick.activity.specCount = features.length;
            tick.activity.pageTotal = 0;
        }

        ++tick.activity.pageTotal;
    }

}
