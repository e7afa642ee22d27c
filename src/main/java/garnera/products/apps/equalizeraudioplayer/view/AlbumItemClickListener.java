/*
 * Handles a tap on an album cell in AlbumsFragment. It shows that album's songs in the fragment's
 * track list, fills in the artist and album labels and the cover image, and then flips the card to
 * the track side. It writes straight into the fragment's fields, so those views must already exist
 * from onCreateView.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.TrackListAdapter;
import garnera.products.apps.equalizeraudioplayer.data.Album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumsFragment adapter;

	AlbumItemClickListener(AlbumsFragment adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int i, long l) {
		// Position i indexes the same albums list the grid adapter was built from.
		adapter.tracks = ((Album) adapter.albums.get(i)).getSongs();
		adapter.trackAdapter = new TrackListAdapter(adapter.getActivity(),
				R.layout.cell_track_list_item, adapter.tracks);
		adapter.tracksList.setAdapter(adapter.trackAdapter);

		String albumArtUri = ((Album) adapter.albums.get(i)).getAlbumArt();
		String albumName = ((Album) adapter.albums.get(i)).getAlbum();

		String artistName = ((Album) adapter.albums.get(i)).getArtist();
		adapter.artistView.setText(artistName);
		adapter.albumNameView.setText(albumName);

		// If the path is null or the file cannot be decoded, the bitmap stays null and the missed
		// drawable is shown. A decoded image is scaled to a fixed 500 by 600 pixels.
		Bitmap albumArtBitmap = null;
		if(albumArtUri != null) {
			albumArtBitmap = BitmapFactory.decodeFile(albumArtUri);
			if (albumArtBitmap != null) {
				albumArtBitmap = Bitmap.createScaledBitmap(albumArtBitmap, 500, 600, true);
			}
		}
		if (albumArtBitmap != null) {
			adapter.albumArt.setImageBitmap(albumArtBitmap);
		} else {
			adapter.albumArt.setImageResource(R.drawable.missed);
		}

		adapter.flipCard();
	}

}
