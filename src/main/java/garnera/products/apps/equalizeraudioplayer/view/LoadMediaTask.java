/*
 * Loads every song on a background thread and stores the result in the library. Back on the UI
 * thread, it hides the progress display, starts MainActivity and finishes the loading screen.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.Intent;
import android.os.AsyncTask;

class LoadMediaTask extends AsyncTask<String, String, String> {
    final LoaderOfAllMediaFiles loader;

    LoadMediaTask(LoaderOfAllMediaFiles l) {
        loader = l;
    }

    @Override
    protected String doInBackground(String... arg0) {
        loader.loadSongs();
        loader.library.setTracks(loader.allSongs);
        // No result is produced; onPostExecute gets null.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        loader.hideProgress();
        Intent intent = new Intent(loader, MainActivity.class);
        loader.startActivity(intent);
        // Finishing removes the loading screen, so pressing back from MainActivity does not return
        // to it.
        loader.finish();
    }

}
