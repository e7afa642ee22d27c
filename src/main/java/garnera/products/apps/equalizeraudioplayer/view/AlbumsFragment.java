/*
 * Hosts the albums screen as a two-sided card: an album grid on the front and the chosen album's
 * tracks on the rear, switched by a FlipAnimation. onCreateView finds the views and wires the
 * listener classes of this package, which read and write this fragment's package-private fields
 * directly. Those listeners drive the selection flow. A long press enters album or track
 * selection, OK opens a playlist picker, and the chosen playlist receives copies of the checked
 * songs through addSelectedToPlaylist.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.AlbumAdapter;
import garnera.products.apps.equalizeraudioplayer.adapters.TrackListAdapter;
import garnera.products.apps.equalizeraudioplayer.animation.FlipAnimation;
import garnera.products.apps.equalizeraudioplayer.data.Album;
import garnera.products.apps.equalizeraudioplayer.data.Song;
import garnera.products.apps.equalizeraudioplayer.listeners.OnTracksChangedListener;
import garnera.products.apps.equalizeraudioplayer.model.PlayListStore;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment
{
	/**
	 * Calls swap before starting when the front face is GONE, so the animation follows whichever
	 * face is visible. All three views come from onCreateView.
	 */
	final void flipCard()
	{
		FlipAnimation flipAnimation = new FlipAnimation(frontFace, rearFace);

		if (frontFace.getVisibility() == View.GONE)
		{
			flipAnimation.swap();
		}
		rootLayout.startAnimation(flipAnimation);
	}
	private int albumIndex;
	private String albumTitle;
	private View rootLayout;
	private View frontFace;
	private View rearFace;
	private GridView albumsGrid;
	/**
	 * Reads the current playlist names and hands them, together with the text field, to
	 * AddPlaylistClickListener, which handles OK.
	 */
	private void showAddPlaylistDialog()
	{
		final ArrayList playListNameList = playlistStore.readPlayLists();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Add PlayLists");
		builder.setMessage("Enter PlayList Name");
		EditText mEditText = new EditText(getActivity());
		builder.setView(mEditText);
		builder.setPositiveButton("OK",
				new AddPlaylistClickListener(this, mEditText, playListNameList)
				);
		builder.show();
	}

	/**
	 * Stores the index and title under the keys that onCreate reads. It binds playlistHelper
	 * before any view exists.
	 */
	public static AlbumsFragment newInstance(int index , String title)
	{
		AlbumsFragment fragment=new AlbumsFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("someInt", index);
		bundle.putString("someTitle",title);
		fragment.setArguments(bundle);
		fragment.initPlaylistHelper();
		return fragment;
	}
	/**
	 * Shared singletons: albumLibrary supplies the grid's albums, and playlistStore reads and
	 * saves playlists and holds the selection flags.
	 */
	PlayListStore albumLibrary = PlayListStore.getInstance();
	PlaybackManager playlistStore = PlaybackManager.getInstance();

	ArrayList albums;

	ImageView albumArt;
	ImageView backButton;
	TextView albumNameView;
	TextView artistView;

	ListView tracksList;

	Button okayButton;
	ImageView okayTracksButton;

	OnTracksChangedListener playlistHelper;

	/**
	 * Songs of the last tapped album; null until AlbumItemClickListener sets it.
	 */
	ArrayList tracks;
	TrackListAdapter trackAdapter;
	AlbumAdapter albumAdapter;

	/**
	 * True while checks refer to tracks and false while they refer to albums. It picks both the
	 * checked list and the source list that addSelectedToPlaylist uses.
	 */
	boolean selectingTracks = false;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.albums_fragment,null);

		albumArt = (ImageView) rootView.findViewById(R.id.tracksAlbumArt);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		albumNameView = (TextView) rootView.findViewById(R.id.tracksAlbumName);
		artistView = (TextView) rootView.findViewById(R.id.tracksArtist);
		tracksList = (ListView) rootView.findViewById(R.id.tracksList);
		okayButton = (Button) rootView.findViewById(R.id.okay);
		okayTracksButton = (ImageView) rootView.findViewById(R.id.okayTracks);


		// The grid adapter wraps this same list, so grid positions and albumAdapter.checked
		// entries line up with it.
		albums = albumLibrary.getPlayLists();
		albumsGrid = (GridView) rootView.findViewById(R.id.albumsGrid);
		albumAdapter = new AlbumAdapter(getActivity(),R.layout.cell_albums_grid, R.id.txt_libAlbum , albums);
		albumsGrid.setAdapter(albumAdapter);
		albumsGrid.setOnItemClickListener(new AlbumItemClickListener(this));
		albumsGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
		tracksList.setOnItemClickListener(new TrackItemClickListener(this));
		tracksList.setOnItemLongClickListener(new TrackItemLongClickListener(this));
		okayButton.setOnClickListener(new AlbumsDoneClickListener(this));
		okayTracksButton.setOnClickListener(new TracksDoneClickListener(this));
		backButton.setOnClickListener(new CancelSelectionClickListener(this));

		rootLayout = rootView.findViewById(R.id.rootLayout);
		frontFace = rootView.findViewById(R.id.frontFace);
		rearFace = rootView.findViewById(R.id.rearFace);
		return rootView;
	}

	protected void showPlaylistPicker()
	{
			// toArray fills the presized array. The position the user picks is later used as an
			// index into a fresh readPlayLists result, so both calls must return the same order.
			String[] charSequenceItems = new String[playlistStore.readPlayLists().size()];
			final String[] playListNames = (String[]) playlistStore.readPlayLists().toArray(charSequenceItems);

			// With no playlists yet, the user is sent to create one and nothing is saved.
			if (playListNames.length > 0)
			{
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
				builder1.setTitle("Select from PlayLists");
				builder1.setItems(playListNames, new PlaylistDialogClickListener(this));
				AlertDialog playListPicker = builder1.create();
				playListPicker.show();
			}
			else
			{
				showToast("There are no PlayLists...");
				showAddPlaylistDialog();
			}
	}
	/**
	 * Copies each checked song into a new Song and saves the copies under the playlist at position
	 * index. checked is positional: entry i means album i of albumLibrary in album mode, or tracks
	 * entry i in track mode. For example, checked [false, true] in album mode saves every song of
	 * the second album.
	 */
	protected void addSelectedToPlaylist(int index, ArrayList checked)
	{
		ArrayList selectedSongs = new ArrayList();
		ArrayList playListNames = playlistStore.readPlayLists();

		if(selectingTracks == false)
		{
			for (int i = 0; i < checked.size(); i++ )
			{
				if((Boolean) checked.get(i) == true)
				{

					ArrayList<Song> temp = (ArrayList<Song>) ((Album) albumLibrary.getPlayLists().get(i)).getSongs();
					for(int j=0;j<temp.size();j++)
					{
						Song track = new Song();
						track.setPath(temp.get(j).getPath());
						track.setAlbumArt(temp.get(j).getAlbumArt());
						track.setDisplayName(temp.get(j).getDisplayName());
						track.setArtist(temp.get(j).getArtist());
						track.setAlbum(temp.get(j).getAlbum());
						selectedSongs.add(track);
					}
				}
			}
		}
		else
		{
			for(int i = 0; i < checked.size(); i++)
			{

				if((Boolean) checked.get(i) == true)
				{
					Song track = new Song();
					Song selectedTrack = (Song) tracks.get(i);

					track.setAlbumArt(selectedTrack.getAlbumArt());
					track.setPath(selectedTrack.getPath());
					track.setDisplayName(selectedTrack.getDisplayName());
					track.setArtist(selectedTrack.getArtist());
					track.setAlbum(selectedTrack.getAlbum());

					selectedSongs.add(track);
				}
			}
		}
		// On success the grid's checks are cleared and redrawn; on failure they stay as they are.
		boolean saveSuccess = playlistStore.savePlayList(selectedSongs, (String) playListNames.get(index));

		if(saveSuccess)
		{
			showToast("Your playlist saved!");
			albumAdapter.resetChecked();
			albumAdapter.notifyDataSetChanged();
		}
		else
			showToast("Your playlist saving failed!");
	}
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null)
		{
			albumIndex = getArguments().getInt("someInt", 0);
			albumTitle = getArguments().getString("someTitle");
		}
	}
	public void showToast(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * playlistHelper later receives the track list and the tapped position from
	 * TrackItemClickListener.
	 */
	public void initPlaylistHelper() {
		playlistHelper = playlistStore.getPlayerActivity();
	}
}
