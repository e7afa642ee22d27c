/*
 * Backs an album grid in which each cell shows an album title, its art scaled from a file or a
 * placeholder, and a checkbox whose state lives in the adapter rather than in the view. The
 * adapter keeps the full album set in allAlbums and the shown subset in albums. AlbumFilter
 * searches the first and replaces the second. The checked list holds one Boolean per position and
 * is written by AlbumCheckListener. Checkbox visibility follows the shared PlaybackManager state
 * each time a cell is bound.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;
import garnera.products.apps.equalizeraudioplayer.data.Album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter {

	/**
	 * Albums currently shown, indexed by grid position; AlbumFilter.publishResults replaces this
	 * reference.
	 */
	public ArrayList albums;
	/**
	 * Full album set that AlbumFilter searches; no shown code reassigns it.
	 */
	ArrayList allAlbums;
	Context context;
	LayoutInflater inflater;
	AlbumFilter filter;
	PlaybackManager settings = PlaybackManager.getInstance();
	int selectedIndex = 0;
	/**
	 * One Boolean per position in albums; getView reads it by position, so it needs an entry for
	 * every position shown.
	 */
	public ArrayList checked = new ArrayList();

	public AlbumAdapter(Context context, int resourceId, int textViewResourceId,
			ArrayList albums) {
		super(context, resourceId, textViewResourceId, albums);

		this.context = context;
		// Two new lists hold the same Album objects, so reassigning albums during filtering leaves
		// allAlbums whole.
		this.albums = new ArrayList();
		this.albums.addAll(albums);

		this.allAlbums = new ArrayList();
		this.allAlbums.addAll(albums);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Every album starts unchecked.
		resetChecked();
	}

	/**
	 * Rebuilds checked as all false, sized to the current albums; for 3 albums it becomes [false,
	 * false, false].
	 */
	public void resetChecked() {
		int size = albums.size();

		if (checked.size() > 0) {
			checked.clear();
		}

		for (int i = 0; i < size; i++) {
			Boolean b = Boolean.valueOf(false);
			checked.add(b);

		}

	}

	@Override
	public Filter getFilter() {
		// Created once and then reused, so every call returns the same filter bound to this
		// adapter.
		if (filter == null) {
			filter = new AlbumFilter(this);
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final AlbumViewHolder holder;
		View row;

		// A recycled row already carries its holder in its tag, which skips the findViewById
		// lookups.
		if (convertView == null) {
			row = inflater.inflate(R.layout.cell_albums_grid, null);

			holder = new AlbumViewHolder(this);
			holder.titleView = (TextView) row
					.findViewById(R.id.txt_libAlbum);
			holder.artView = (ImageView) row
					.findViewById(R.id.img_libAlbum);
			holder.defaultArtView = (ImageView) row
					.findViewById(R.id.default_libAlbum);
			
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkBoxOfAlbum);

			row.setTag(holder);
		} else {
			row = convertView;
			holder = (AlbumViewHolder) row.getTag();
		}

		Album a = (Album) albums.get(position);
		String name = a.getAlbum();
		String art = a.getAlbumArt();
		
		holder.titleView.setText("  " + name);

		
		// Every path makes one image view visible and the other invisible, because a recycled row
		// may still show the previous album. A failure to decode or scale lands in the catch
		// branch, which shows the same placeholder.
		try { 
        	    
        	// The art is forced to 500x600 with smoothing, whatever its aspect ratio.
        	Bitmap artBitmap =  Bitmap.createScaledBitmap( 
          		  BitmapFactory.decodeFile(art), 500, 600, true); //resize the content
          	    
		if (artBitmap != null) { 
			holder.artView.setVisibility(View.VISIBLE);  
			holder.artView.setImageBitmap(artBitmap);                                              
		    holder.defaultArtView.setVisibility(View.INVISIBLE);
		     } else{                                                 
		    	 holder.defaultArtView.setVisibility(View.VISIBLE);   
		    	 holder.defaultArtView.setImageResource(R.drawable.missed);
		    	 holder.artView.setVisibility(View.INVISIBLE);        
		     }                                                       
		      } catch (Exception e) {                                 
		    	  holder.defaultArtView.setVisibility(View.VISIBLE); 
		    	  holder.defaultArtView.setImageResource(R.drawable.missed); 
		    	  holder.artView.setVisibility(View.INVISIBLE);
		     }
		
		// Restores this position's saved state, because a recycled checkbox may still show another
		// row's.
		holder.checkBox.setChecked((Boolean) checked.get(position));

		// Checkboxes are shown only while an album is selected.
		if(settings.isAlbumSelected()){
		holder.checkBox.setVisibility(View.VISIBLE);	
		}else{
		holder.checkBox.setVisibility(View.GONE);	
		}
		
		// A fresh listener on each bind ties the checkbox to the row's current position rather
		// than to the one it was created for.
		holder.checkBox.setOnClickListener(new AlbumCheckListener(this,
				position));
		
		return row;
	}
}
