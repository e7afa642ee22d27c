/*
 * Lists every song by display name in a font loaded from assets, with the row at the player's
 * current index in red. Each row has a checkbox whose state is stored in the checked list. The
 * adapter copies the given songs into its own list. checked is sized to that list by resetChecked
 * or checkAll and is written by AllSongsCheckListener. Checkbox visibility and the highlight are
 * read from the PlaybackManager singleton on every bind.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;
import garnera.products.apps.equalizeraudioplayer.data.Song;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class AllSongsAdapter extends ArrayAdapter {

	ArrayList songs = new ArrayList();
	Context context;
	PlaybackManager settings = PlaybackManager.getInstance();
	LayoutInflater inflater;
	int selectedIndex = 0;
	/**
	 * One Boolean per song position; getView reads the entry for each position it shows.
	 */
	public ArrayList checked = new ArrayList();

	public AllSongsAdapter(Context context, int resourceId,
			ArrayList tracksOfAlbum) {

		super(context, resourceId, tracksOfAlbum);

		this.context = context;

		if (songs.size() > 0) {
			songs.clear();
		}
		songs.addAll(tracksOfAlbum);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		resetChecked();

	}

	public void resetChecked() {
		int size = songs.size();

		if (checked.size() > 0) {
			checked.clear();
		}

		for (int i = 0; i < size; i++) {
			Boolean b = Boolean.valueOf(false);
			checked.add(b);

		}

	}

	/**
	 * Rebuilds checked as all true, one entry per song; rows show this only when next bound, since
	 * nothing here notifies the list.
	 */
	public void checkAll() {
		int size = songs.size();

		if (checked.size() > 0) {
			checked.clear();
		}

		for (int i = 0; i < size; i++) {
			Boolean b = Boolean.valueOf(true);
			checked.add(b);

		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row;
		final AllSongsViewHolder holder;

		if (convertView == null) {

			row = inflater.inflate(R.layout.cell_all_songs, null);

			holder = new AllSongsViewHolder(this);
			holder.nameView = (TextView) row.findViewById(R.id.trackNameAll);
			holder.checkBox = (CheckBox) row
					.findViewById(R.id.checkBoxOfTracksAll);
			row.setTag(holder);
		} else {
			row = convertView;
			holder = (AllSongsViewHolder) row.getTag();
		}

		// Both branches set visibility, because a recycled row keeps whatever the last bind left.
		if (settings.isSelectingSongs()) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		holder.checkBox.setOnClickListener(new AllSongsCheckListener(this,
				position));
		// The typeface is loaded from assets again on each bind.
		Typeface myTypeFace = 
				Typeface.createFromAsset(getContext().getAssets(), 
						"fonts/gothlic.otf");  
		
		String trackName = ((Song) songs.get(position)).getDisplayName();
		holder.nameView.setText(trackName);
		holder.nameView.setTypeface(myTypeFace);

		// Example: with current index 2, row 2 turns red (#FF4444) and every other row is set to
		// black, which also clears red from a recycled row.
		if (settings.getCurrentIndex() == position) {
			holder.nameView.setTextColor(Color.parseColor("#FF4444"));
		} else {
			holder.nameView.setTextColor(Color.parseColor("#000000"));
		}

		holder.checkBox.setChecked((Boolean) checked.get(position));
		return row;
	}
}
