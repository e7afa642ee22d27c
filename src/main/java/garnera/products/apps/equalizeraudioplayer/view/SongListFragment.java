/*
 * Fragment that lists every track held by PlayListStore and lets the user copy checked tracks into
 * an existing playlist. onCreateView binds the store's track list to an AllSongsAdapter and wires
 * the tap, long-tap, done and mark-all handlers. showPlaylistPicker offers the playlist names from
 * PlaybackManager, and the chosen index is passed to savePlaylist, which copies the checked songs
 * and saves them under that name. The fragment and its handlers share the songs list and both
 * singletons.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.AllSongsAdapter;
import garnera.products.apps.equalizeraudioplayer.data.Song;
import garnera.products.apps.equalizeraudioplayer.listeners.OnPositionSelectedListener;
import garnera.products.apps.equalizeraudioplayer.model.PlayListStore;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public  class SongListFragment extends Fragment {
	// Store instance variables
	private int position;
	private String title;
	ListView songList;
	AllSongsAdapter adapter;
	/**
	 * The same list the adapter shows. savePlaylist indexes it by list position.
	 */
	ArrayList songs;
	ImageView okayButton, markAllButton;
	OnPositionSelectedListener playlist;
	PlayListStore library = PlayListStore.getInstance();
	PlaybackManager playlistManager = PlaybackManager.getInstance();
	boolean allSelected = false;
	 
    // Create a new instance that takes the position and title parameters
	public static SongListFragment newInstance(int position,String title) {

		SongListFragment card = new SongListFragment();
		// passing multiple values by Bundle objects
	       Bundle args = new Bundle();
	       args.putInt("someInt", position);
	       args.putString("someTitle", title);
	       card.setArguments(args);
	       card.loadPlaylist();
		return card;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, layout parameters on the layout's root element are ignored.
		View  view =  inflater.inflate(R.layout.all_songs_layout,null); 
		 songList = (ListView) view.findViewById(R.id.allSongsList); 
		 songs = library.getTracks();
		 okayButton = (ImageView) view.findViewById(R.id.okayAll);
		 markAllButton = (ImageView) view.findViewById(R.id.markAllAll);
		 adapter = new AllSongsAdapter (getActivity(), R.layout.cell_all_songs , songs);
		 songList.setAdapter(adapter); 
		 songList.setOnItemClickListener(new SongItemClickListener(this));
		 songList.setOnItemLongClickListener(new CardLongClickListener(this));
		 okayButton.setOnClickListener(new CardDoneClickListener(this));
		 markAllButton.setOnClickListener(new CardMarkToggleListener(this));
		return view;
	}
	 protected void showPlaylistPicker() {		// this method shows a dropdown filled dialog for selecting an existing playlist
		 // toArray returns the given array when it fits, so the cast holds. Every playlist name
		 // must be a String, or toArray throws ArrayStoreException.
		 String[] playlistName = new String[playlistManager.readPlayLists().size()];
		 String[] playlist = (String[]) playlistManager.readPlayLists().toArray(playlistName);
		 if (playlist.length > 0) {
			 AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			 dialog.setTitle("Select from PlayLists");
			 // The picked index is later looked up in a fresh readPlayLists call, so the playlist
			 // list must not change while the dialog is open.
			 dialog.setItems(playlist, new CardOptionsDialogListener(this));  
			 dialog.create().show();
		 } else {
			 showToast("There are no PlayLists. Create a New One");
		 }
		 
	 }
	 /**
	  * values holds one Boolean per row in songs order. Example: true, false, true copies songs 0
	  * and 2. A values list longer than songs throws IndexOutOfBoundsException, and a null entry
	  * fails on unboxing. The copies are new Song objects, so the saved playlist shares no objects
	  * with the library list, and their checked flag stays false.
	  */
	 protected void savePlaylist(int which, ArrayList values) {		 
		 ArrayList selectedSongs = new ArrayList();
		 ArrayList list = playlistManager.readPlayLists();
		 for(int i = 0; i < values.size(); ++i) {
			 if((Boolean)values.get(i)) {
				 Song copySong = new Song ();
				 Song song = (Song) songs.get(i);
				 copySong.setAlbumArt(song.getAlbumArt());
				 copySong.setPath(song.getPath());
				 copySong.setDisplayName(song.getDisplayName());
				 copySong.setArtist(song.getArtist());
				 copySong.setAlbum(song.getAlbum());
				 
				 selectedSongs.add(copySong);
			 }
		 }
		 // Checks are cleared only on success. After a failure they remain, so the same selection
		 // can be saved again.
		 if (playlistManager.savePlayList(selectedSongs, (String) list.get(which))) {
			showToast("Your playlist saved!"); 
			adapter.resetChecked();
			adapter.notifyDataSetChanged();
		 } else {
			 showToast("Your playlist saving failed!");
		 }
		      
	 }
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	    
       // On first creation position and title keep their defaults. The values come from getArguments(), not
       // from savedInstanceState.
       if (savedInstanceState != null) {
            position = getArguments().getInt("someInt", 0);
            title = getArguments().getString("someTitle");
        }
	}
	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Called from newInstance. Calling it again picks up a newer player from PlaybackManager.
	 */
	public void loadPlaylist() {
		playlist = playlistManager.getPlayerActivity();
	}
}
