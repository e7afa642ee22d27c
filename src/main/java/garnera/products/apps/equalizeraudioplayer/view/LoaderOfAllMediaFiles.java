/*
 * Startup activity that scans the device's media store and fills PlayListStore with one album
 * playlist per audio album. onCreate styles the title and calls queryMedia, which opens the video
 * and album cursors kept in fields. Only when both cursors open does it show a progress dialog and
 * start LoadMediaTask. loadSongs reads the album cursor row by row, runs a track query for each
 * album and replaces the store's playlists with the resulting Album objects.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.data.Album;
import garnera.products.apps.equalizeraudioplayer.data.Song;
import garnera.products.apps.equalizeraudioplayer.model.PlayListStore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import java.util.ArrayList;

public class LoaderOfAllMediaFiles extends Activity {
	/**
	 * Shared by showProgress, hideProgress and onStop.
	 */
	ProgressDialog progressDialog;
	private Cursor albumCursor;
	private Cursor videoCursor;
	PlayListStore library = PlayListStore.getInstance();
	/**
	 * Collects every song built by loadSongs across all albums.
	 */
	ArrayList allSongs = new ArrayList();
	TextView titleView;
	private void onNoMedia(){};
	/**
	 * Depends on albumCursor from queryMedia, so queryMedia must run first. Runs one track query
	 * per album, sorted by title. Closes both cursors of queryMedia at its end.
	 */
	final void loadSongs () {
		ArrayList allAlbums = new ArrayList();
		String[] columns = {MediaStore.Audio.Media.DATA, 
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.MIME_TYPE,
				MediaStore.Audio.AudioColumns.ARTIST};
		
		// With no album rows the store is neither cleared nor refilled, so any earlier playlists
		// stay.
		int len = albumCursor.getCount();
		int index=0;
		if (len > 0) {
			int albumNameIndex =
					albumCursor.getColumnIndexOrThrow( MediaStore.Audio.AlbumColumns.ALBUM);
			int albumArtIndex =
					albumCursor.getColumnIndexOrThrow( MediaStore.Audio.AlbumColumns.ALBUM_ART);
			int artistIndex =
					albumCursor.getColumnIndexOrThrow( MediaStore.Audio.AlbumColumns.ARTIST);
			String albumName,albumArt,artist;
			for (index=0;index < len ; ++index) {
				Album album = new Album();			
			    albumCursor.moveToPosition(index);
			    albumName = albumCursor.getString(albumNameIndex);
			    album.setAlbum(albumName);
			    albumCursor.moveToPosition(index);
			    albumArt = albumCursor.getString(albumArtIndex);
			    album.setAlbumArt(albumArt);
			    albumCursor.moveToPosition(index);
			    artist =  albumCursor.getString(artistIndex);
			    album.setArtist(artist);
			    // Tracks are matched by album name alone. Two albums with the same name therefore
			    // each receive the tracks of both.
			    String[] whereVal = {albumName};
			    String where = MediaStore.Audio.Media.ALBUM + "=?";			    
			    Cursor c =  getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, where, whereVal, MediaStore.Audio.Media.TITLE);
			    ArrayList albumTrackList = new ArrayList();
			    if(c.moveToFirst()) {
			    	do {    	    		
			    		Song song = new Song();
			    		String name =  c.getString(c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
			    		String path =  c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
			    		
			    		song.setDisplayName(name);
			    		song.setPath(path);
			    		// Art, artist and album come from the album row. The per-track ARTIST
			    		// column in the projection is not read here.
			    		song.setAlbumArt(albumArt);
			    		song.setArtist(artist);
			    		song.setAlbum(albumName);
			    		
			    		albumTrackList.add(song);
			    		if(!allSongs.contains(song)) {
			    			allSongs.add(song);
			    		}
			    	} while (c.moveToNext());
			    }
			    album.addSongs(albumTrackList);
				c.close();
				allAlbums.add(album);				 
			}
			// Clearing before adding makes the store hold exactly this scan's albums, in the album
			// cursor's name order.
			library.clearPlayLists();
			library.addPlayLists(allAlbums);
		}
		// The cursors are closed even when there were no albums. Another call to loadSongs needs
		// queryMedia to run again first.
		albumCursor.close(); 
		videoCursor.close();
	}
	/**
	 * Returns -1 if either the video or the album query gives null, and 0 when both cursors are
	 * open. Any cursor left from an earlier call is closed before its replacement is opened.
	 */
	private int queryMedia() {
		int result = 0;

		Uri allVideosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] videoProjection =  new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA, 
				MediaStore.Video.Media.TITLE, 
				MediaStore.Video.Media.SIZE, 
				MediaStore.Video.Media.ALBUM};

		if (videoCursor != null) {
			videoCursor.close();
			videoCursor = null;
		}

		videoCursor = getContentResolver().query(allVideosUri, videoProjection, null, null, MediaStore.Video.Media.TITLE + " ASC"); 
		if (videoCursor == null)
			result = -1;
		else {
			String[] albumsProjection =  new String [] { MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, 
					MediaStore.Audio.AlbumColumns.ARTIST,
					MediaStore.Audio.AlbumColumns.ALBUM_ART,
					MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS};

			if (albumCursor != null) {
				albumCursor.close();
				albumCursor = null;
			}

			albumCursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,albumsProjection, null, null, MediaStore.Audio.Albums.ALBUM+ " ASC" );
			if (albumCursor == null)
				result = -1;
			else {				
				result = 0;
			}
		}

		return result;
	}
	public void showProgress() {
		// The dialog is created and shown first, then its content is swapped for the custom
		// progress_dialog layout.
		progressDialog = ProgressDialog.show(this, "Loading",
				"Please wait");
		progressDialog.setContentView(R.layout.progress_dialog);

	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loader_of_media_files);
		titleView = (TextView) findViewById(R.id.mainTexst);
		// createFromAsset throws if the font asset is missing, which would stop onCreate here.
		Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/gothlic.otf");     
		titleView.setTypeface(typeFace);
		// queryMedia runs on the main thread before the task starts, so loadSongs finds
		// albumCursor already open.
		int res = queryMedia();
		if (res < 0)
			onNoMedia();
		else { 
			LoadMediaTask task = new LoadMediaTask(this);
			showProgress();
			task.execute("start"); 
		}
	}	
	@Override
	protected void onStop() {
		super.onStop();
		// The dialog is dismissed whenever the activity stops, even if loading has not finished.
		if (progressDialog != null)
			progressDialog.dismiss();
		
	}
}
