/*
 * Keeps app-wide playback and UI state in one lazily created instance, and stores play lists
 * through FileStorage under the "settings" preference name. The play list names are kept together
 * in one PlaylistCollection under playListsFileName, while each play list's songs are a
 * SongCollection stored under that play list's own name. The storage methods that take a name
 * first call refreshPlayLists to reload the names and check the name against them. Every storage
 * call and toast uses the context last given to setContext.
 */
package garnera.products.apps.equalizeraudioplayer.model;

import garnera.products.apps.equalizeraudioplayer.data.FileStorage;
import garnera.products.apps.equalizeraudioplayer.data.PlaylistCollection;
import garnera.products.apps.equalizeraudioplayer.data.SongCollection;
import garnera.products.apps.equalizeraudioplayer.view.MainActivity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class PlaybackManager {

    private boolean albumTrackSelected;

    private String playListName;

    private static PlaybackManager instance;

    private int index = 0;

    private boolean albumSelected = false;

    private int currentIndex = -1;

    /**
     * Read by PlayListGridAdapter to show delete icons; cleared after each tap on a play list
     * delete icon.
     */
    private boolean deletingPlayLists = false;

    private MainActivity listActivity;

    /**
     * Read by TrackDeleteAdapter to show or hide row delete icons.
     */
    private boolean deletingTracks = false;

    private int selectedPosition = -1;

    private int group = -36;

    private int tab = 1;

    private String searchText = "";

    private boolean selectingSongs;

    boolean playingAllSongs = false;

    private MainActivity playerActivity;

    private Context context;

    FileStorage storage = new FileStorage();
    private String preferencesName = "settings";
    private String playListsFileName = "playListsFile";

    /**
     * Storage key last used for a song file; savePlayList, loadPlayList and deletePlayList set it
     * to the play list name before touching storage.
     */
    String currentPlayList = "PlayListContentToBeSaved";
    /**
     * Cached play list names, replaced wholesale by each refreshPlayLists call, so they are only
     * as current as the last refresh.
     */
    ArrayList playListNames = new ArrayList();

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setListActivity(MainActivity listActivity) {
        this.listActivity = listActivity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    /**
     * Replaces the stored names with list. The saved collection is loaded, emptied and refilled,
     * then written back whole. If loading or casting throws, a new collection holding list is
     * saved instead.
     */
    public void savePlayLists(ArrayList list) {
        try {
            PlaylistCollection collection = (PlaylistCollection) storage.load(context, preferencesName, playListsFileName);
            collection.playlists.clear();
            collection.playlists.addAll(list);
            storage.save(context, collection, preferencesName, playListsFileName);
        } catch (Exception e) {
            PlaylistCollection playlistCollection = new PlaylistCollection();
            playlistCollection.playlists.addAll(list);
            storage.save(context, playlistCollection, preferencesName, playListsFileName);
        }
    }

    public void setSelectingSongs(boolean selectingSongs) {
        this.selectingSongs = selectingSongs;
    }

    /**
     * Adds tracks to the named play list's stored songs, registering the name first when it is
     * new. The existing SongCollection is loaded and added to, so earlier songs are kept. An empty
     * tracks list saves no songs. If loading throws, the name check is redone on freshly read
     * names and a new collection holding only tracks is saved. Always returns true.
     */
    public boolean savePlayList(ArrayList tracks, String playListName) {

        this.refreshPlayLists();

        // Register the play list name if it is not known yet
        if (playListNames.contains(playListName)) {
            this.currentPlayList = playListName;
        } else {
            playListNames.add(playListName);
            // Writes the whole names list back, including the new name.
            savePlayLists(playListNames);
            this.currentPlayList = playListName;
        }

        try {
            if (tracks.size() > 0) {
                SongCollection songCollection = (SongCollection) storage.load(context, preferencesName, this.currentPlayList);
                songCollection.songs.addAll(tracks);
                storage.save(context, songCollection, preferencesName, this.currentPlayList);
                Log.i("File Not Found", "File is created here for first time");
            }
        } catch (Exception e) {
            this.refreshPlayLists();
            if (playListNames.contains(playListName)) {
                this.currentPlayList = playListName;
            } else {
                playListNames.add(playListName);
                savePlayLists(playListNames);
                this.currentPlayList = playListName;
            }
            SongCollection songCollection = new SongCollection();
            songCollection.songs.addAll(tracks);
            storage.save(context, songCollection, preferencesName, this.currentPlayList);
        }
        return true;
    }

    /**
     * Returns a new list of the named play list's songs. An unknown name and a load failure both
     * give an empty list, so callers cannot tell them apart.
     */
    public ArrayList loadPlayList(String playListName) {

        this.refreshPlayLists();

        if (playListNames.contains(playListName)) {
            this.currentPlayList = playListName;
        } else {
            return new ArrayList();
        }

        ArrayList tracks = new ArrayList();
        try {
            SongCollection songCollection = (SongCollection) storage.load(context, preferencesName, this.currentPlayList);

            tracks.addAll(songCollection.songs);

        } catch (Exception e) {
            Log.d("Exception Raised", "This is Robin Content");
        }

        return tracks;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setPlayerActivity(MainActivity activity) {
        this.playerActivity = activity;
    }

    public void setDeletingTracks(boolean deletingTracks) {
        this.deletingTracks = deletingTracks;
    }

    public boolean isSelectingSongs() {
        return this.selectingSongs;
    }

    public int getTab() {
        return this.tab;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    /**
     * Removes only the song file stored under the name; the name stays in the saved names list,
     * which callers such as PlayListDeleteClickListener rewrite themselves with savePlayLists. A
     * toast reports either outcome.
     */
    public void deletePlayList(String playListName) {
        this.refreshPlayLists();

        if (this.playListNames.contains(playListName)) {
            this.currentPlayList = playListName;
            storage.delete(context, preferencesName, this.currentPlayList);
            showToast("Deleted the File");
        }else{
            showToast("Unable to Delete the File");
        }
    }

    public void setDeletingPlayLists(boolean deletingPlayLists) {
        this.deletingPlayLists = deletingPlayLists;
    }

    public int getGroup() {
        return group;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void showToast(String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void setPlayingAllSongs(boolean playingAllSongs) {
        this.playingAllSongs = playingAllSongs;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setAlbumSelected(boolean albumSelected) {
        this.albumSelected = albumSelected;
    }

    public boolean isDeletingTracks() {
        return deletingTracks;
    }

    public void setAlbumTrackSelected(boolean albumTrackSelected) {
        this.albumTrackSelected = albumTrackSelected;
    }

    public MainActivity getListActivity() {
        return listActivity;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public boolean isDeletingPlayLists() {
        return deletingPlayLists;
    }

    /**
     * Created on the first call; every later call returns the same object, so all adapters and
     * listeners share its flags and name list.
     */
    public static PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }

        return instance;
    }

    public MainActivity getPlayerActivity() {
        return this.playerActivity;
    }

    public boolean isPlayingAllSongs() {
        return this.playingAllSongs;
    }

    /**
     * Builds a fresh list from the stored names. If loading or casting throws, the error is logged
     * and an empty list is returned, so callers see no play lists.
     */
    public ArrayList readPlayLists() {
        ArrayList returnPlayListNames = new ArrayList();
        try {
            PlaylistCollection playlistCollection = (PlaylistCollection) storage.load(context, preferencesName, playListsFileName);
            returnPlayListNames.addAll(playlistCollection.playlists);
        } catch (Exception e) {
            Log.d("Exception Raised", "This is Robin");
        }

        return returnPlayListNames;
    }

    /**
     * Called at the start of savePlayList, loadPlayList and deletePlayList, so their name checks
     * use what is stored rather than earlier in-memory changes.
     */
    public void refreshPlayLists() {
        this.playListNames = this.readPlayLists();
    }

    public boolean isAlbumSelected() {
        return this.albumSelected;
    }

    public boolean isAlbumTrackSelected() {
        return albumTrackSelected;
    }


}
