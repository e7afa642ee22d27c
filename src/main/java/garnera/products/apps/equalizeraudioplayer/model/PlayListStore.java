/*
 * Holds one process-wide pair of lists, play lists and tracks, created on the first getInstance
 * call. Both getters return the stored list objects, so changes made by one caller show to every
 * other holder.
 */
package garnera.products.apps.equalizeraudioplayer.model;

import java.util.ArrayList;

public class PlayListStore {
    ArrayList playLists = new ArrayList();
    private static PlayListStore instance;
    ArrayList tracks = new ArrayList();

    private PlayListStore() {
    }

    public static PlayListStore getInstance() {
        if (instance == null) {
            instance = new PlayListStore();
        }
        return instance;
    }

    public void setTracks(ArrayList list) {
        this.tracks = list;
    }

    public ArrayList getTracks() {
        return this.tracks;
    }

    /**
     * Appends without checking for duplicates; call clearPlayLists first to replace the contents.
     */
    public void addPlayLists(ArrayList list) {
        this.playLists.addAll(list);
    }

    public ArrayList getPlayLists() {
        return this.playLists;
    }

    public void clearPlayLists() {
        if (this.playLists.size() > 0) {
            this.playLists.clear();
        }
    }
}
