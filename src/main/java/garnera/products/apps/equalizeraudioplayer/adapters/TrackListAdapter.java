/*
 * Lists the given tracks by display name, each with a checkbox whose state is kept in the checked
 * list rather than in the view. The tracks are copied into the adapter's own list. checked starts
 * all false and is written by TrackCheckListener. Checkbox visibility follows PlaybackManager's
 * album-track selection flag on each bind.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;
import garnera.products.apps.equalizeraudioplayer.data.Song;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

public class TrackListAdapter extends ArrayAdapter {

	ArrayList tracks = new ArrayList();
	Context context;
	PlaybackManager settings = PlaybackManager.getInstance();
	LayoutInflater inflater;
	int selectedIndex = 0;
	/**
	 * Index-aligned with tracks; getView reads one entry for each position it shows.
	 */
	public ArrayList checked = new ArrayList();

	public TrackListAdapter(Context context, int resourceId,
			ArrayList tracksOfAlbum) {

		super(context, resourceId, tracksOfAlbum);

		this.context = context;

		if (tracks.size() > 0) {
			tracks.clear();
		}
		tracks.addAll(tracksOfAlbum);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		resetChecked();

	}

	/**
	 * Clears checked and refills it with false, one entry per track; two tracks give [false,
	 * false].
	 */
	public void resetChecked() {
		int size = tracks.size();

		if (checked.size() > 0) {
			checked.clear();
		}

		for (int i = 0; i < size; i++) {
			Boolean b = Boolean.valueOf(false);
			checked.add(b);

		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row;
		final TrackViewHolder holder;

		if (convertView == null) {

			row = inflater.inflate(R.layout.cell_track_list_item, null);

			holder = new TrackViewHolder(this);
			holder.nameView = (TextView) row.findViewById(R.id.trackName);
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkBoxOfTracks);
			row.setTag(holder);
		} else {
			row = convertView;
			holder = (TrackViewHolder) row.getTag();
		}
		
		// Visibility is set in both branches, because a recycled row keeps its last state.
		if (settings.isAlbumTrackSelected()) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// Each bind attaches a new listener so that clicks write to this row's current position.
		holder.checkBox.setOnClickListener(new TrackCheckListener(this,
				position));
		String trackName = ((Song) tracks.get(position)).getDisplayName();
		holder.nameView.setText(trackName);
		holder.checkBox.setChecked((Boolean) checked.get(position));
		return row;
	}
}
