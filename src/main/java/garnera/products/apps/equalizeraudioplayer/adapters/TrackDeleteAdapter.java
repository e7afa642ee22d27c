/*
 * Binds Song objects to list rows showing each song's display name and a delete icon. The icon
 * shows only while the PlaybackManager singleton reports that tracks are being deleted. Each bind
 * attaches a TrackDeleteClickListener holding the row position, which removes that track from the
 * shared tracks list and resaves the current play list.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TrackDeleteAdapter extends ArrayAdapter{

    PlaybackManager playbackManager = PlaybackManager.getInstance();

    Context context;
    /**
     * Same list given to the superclass; TrackDeleteClickListener removes from it directly, and
     * every element is cast to Song when bound.
     */
    ArrayList tracks;

    public TrackDeleteAdapter(Context context, int resource, int textViewResourceId, ArrayList tracks, int selectedPosition){
        super(context, resource, textViewResourceId, tracks);

        this.context = context;
        this.tracks = tracks;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        TrackDeleteViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cell_track_list_item,null);

            holder = new TrackDeleteViewHolder(this);

            holder.trackName = (TextView) convertView.findViewById(R.id.trackName);

            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.playlistContentDeleteIcon);

            convertView.setTag(holder);

        }else{
            holder = (TrackDeleteViewHolder) convertView.getTag();
        }

        // A fresh listener per bind keeps a recycled row's delete tap tied to the position it now
        // shows.
        holder.trackName.setText(((Song)this.tracks.get(position)).getDisplayName());

        if(playbackManager.isDeletingTracks()){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else {
            // GONE, unlike the INVISIBLE used for play list cells, frees the icon's space in the
            // row while tracks are not being deleted.
            holder.deleteIcon.setVisibility(View.GONE);
        }

        holder.deleteIcon.setOnClickListener(new TrackDeleteClickListener(this,position));

        return convertView;

    }

}
