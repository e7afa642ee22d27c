/*
 * Handles a tap on a play list cell's delete icon. It reads and changes the owning
 * PlayListGridAdapter's name list and the shared PlaybackManager, then redraws the grid.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import android.view.View;
import android.widget.Toast;

class PlayListDeleteClickListener implements View.OnClickListener {
    final int position;
    final PlayListGridAdapter adapter;

    PlayListDeleteClickListener(PlayListGridAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    public void onClick(View view) {
        // The last remaining play list cannot be deleted. Clearing deletingPlayLists and redrawing hides
        // the delete icons again.
        if(adapter.playLists.size() == 1){
            Toast.makeText(adapter.context, "Can't delete Default PlayList", Toast.LENGTH_SHORT).show();
            adapter.playbackManager.setDeletingPlayLists(false);
            adapter.notifyDataSetChanged();
        }else{
            // The name is read before remove shifts later entries down. For example, with [A, B,
            // C] and position 1, B's stored songs are deleted, the list becomes [A, C], and
            // savePlayLists rewrites the stored names to match it.
            adapter.playbackManager.deletePlayList((String) adapter.playLists.get(this.position));
            adapter.playLists.remove(this.position);
            adapter.playbackManager.savePlayLists(adapter.playLists);
            adapter.playbackManager.setDeletingPlayLists(false);
            adapter.notifyDataSetChanged();
        }
    }
}
