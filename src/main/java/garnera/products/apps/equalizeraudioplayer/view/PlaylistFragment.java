/*
 * Shows the saved playlists in a grid, with a track list on the rear face of a flippable card.
 * onCreateView loads the names from the shared PlaybackManager, adds and saves a default playlist
 * when none exist, and wires a listener to each control. Every listener keeps a reference to this
 * fragment and works through its package-private fields. The delete modes for playlists and tracks
 * are flags kept in the PlaybackManager rather than here.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.PlayListGridAdapter;
import garnera.products.apps.equalizeraudioplayer.adapters.TrackDeleteAdapter;
import garnera.products.apps.equalizeraudioplayer.animation.FlipAnimation;
import garnera.products.apps.equalizeraudioplayer.listeners.OnPlayListSelectedListener;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment {
    private View frontFace;
    private View rearFace;
    private View rootLayout;
    private String playlistTitle;
    private int playlistIndex;
    private GridView playlistGrid;
    /**
     * These fields are package-private so that the listener classes in this package can read and
     * update them.
     */
    PlayListGridAdapter playlistAdapter;
    TrackDeleteAdapter trackAdapter;
    /**
     * This list backs the grid adapter and is edited in place, so notifyDataSetChanged is enough
     * to show a change.
     */
    ArrayList playlists = new ArrayList();
    ArrayList tracks = new ArrayList();
    TextView albumNameLabel;
    ListView trackList;
    /**
     * This is the shared singleton, and it holds both the playlist store and the delete-mode
     * flags.
     */
    PlaybackManager library = PlaybackManager.getInstance();
    ImageView backButton;
    ImageView doneDeletingTracks;
    /**
     * This receives track clicks. It is filled only by reloadTrackSource.
     */
    OnPlayListSelectedListener trackSource;
    ImageView doneDeletingPlaylists;
    ImageView addButton;

    /**
     * Builds a dialog with a single text field. PlaylistNameOkListener checks the name, adds it
     * and saves it.
     */
    final void showAddPlaylistDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add PlayLists");
        builder.setMessage("Enter PlayList Name");

        final EditText input = new EditText(getActivity());
        builder.setView(input);
        builder.setPositiveButton("OK", new PlaylistNameOkListener(this, input));
        builder.show();
    }

    public static PlaylistFragment newInstance(int index, String newTitle) {
        PlaylistFragment playlistFragment = new PlaylistFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        // The keys here must match the ones read back in onCreate.
        args.putInt("someInt", index);
        args.putString("someTitle", newTitle);
        playlistFragment.setArguments(args);
        // This captures whatever library.getListActivity() returns at creation time. A later
        // change is picked up only by calling reloadTrackSource again.
        playlistFragment.reloadTrackSource();
        return playlistFragment;
    }

    /**
     * The animation is built from front to rear. If the front face is already GONE, swap reverses
     * it, so the same call flips either way.
     */
    final void flipToTracks() {
        FlipAnimation flipAnimation = new FlipAnimation(frontFace,
                rearFace);

        if (frontFace.getVisibility() == View.GONE) {
            flipAnimation.swap();
        }
        rootLayout.startAnimation(flipAnimation);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playlist_fragment, null);
        playlistGrid = (GridView) rootView.findViewById(R.id.playlistGrid);
        addButton = (ImageView) rootView.findViewById(R.id.add);
        albumNameLabel = (TextView) rootView.findViewById(R.id.tracksAlbumNamePlaylist);
        backButton = (ImageView) rootView.findViewById(R.id.backPlayList);
        trackList = (ListView) rootView.findViewById(R.id.tracksListPlaylist);
        doneDeletingPlaylists = (ImageView) rootView.findViewById(R.id.doneDeleting);
        doneDeletingTracks = (ImageView) rootView.findViewById(R.id.doneDeletingTracks);

        // Clearing before refilling prevents duplicate entries when the view is created again.
        if (playlists.size() > 0) {//Only clear when the playlists already has some entries in it...
            playlists.clear();
        }
        playlists.addAll(library.readPlayLists());
        // With an empty store, a default entry is added and saved at once, so the grid always has
        // at least one cell.
        if (playlists.size() == 0) {//make sure that atleast the playlist shows one available default playlist...
            playlists.add("Default PlayList");
            library.savePlayLists(playlists);
        }

        //setup playlists grid here...
        playlistAdapter = new PlayListGridAdapter(getActivity(),
                R.layout.cell_play_list_grid_item,
                playlists);

        playlistGrid.setAdapter(playlistAdapter);

        addButton.setOnClickListener(new PlaylistAddClickListener(this));

        playlistGrid.setOnItemClickListener(new PlaylistItemClickListener(this));

        playlistGrid.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));

        doneDeletingPlaylists.setOnClickListener(new PlaylistDoneDeletingClickListener(this));

        trackList.setOnItemClickListener(new PlaylistTrackClickListener(this));

        trackList.setOnItemLongClickListener(new PlaylistTrackLongClickListener(this));

        doneDeletingTracks.setOnClickListener(new TrackDoneDeletingClickListener(this));

        backButton.setOnClickListener(new PlaylistBackClickListener(this));
        //The below is for the flip animations...
        rootLayout = rootView.findViewById(R.id.rootLayoutPlaylist);
        // flipToTracks needs these views. They are found here, before any click can arrive.
        frontFace = rootView.findViewById(R.id.frontFacePlaylist);
        rearFace = rootView.findViewById(R.id.rearFacePlayList);

        return rootView;
    }

    public void reloadTrackSource() {
        trackSource = library.getListActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only when state is being restored. On a first creation,
        // playlistIndex stays 0 and playlistTitle stays null.
        if (savedInstanceState != null) {
            playlistIndex = getArguments().getInt("someInt", 0);
            playlistTitle = getArguments().getString("someTitle");
        }
    }


} // End of class...
