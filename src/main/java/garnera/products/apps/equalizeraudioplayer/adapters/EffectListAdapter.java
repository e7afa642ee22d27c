/*
 * Shows effect names as text rows in a list, one row per name. The selected row is painted green
 * when the shared PlaybackManager's group equals its tab, and every row is white otherwise.
 * getView reads the manager on every bind, so a change of selection or tab shows only after the
 * list is redrawn, for example through notifyDataSetChanged.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists effect names as plain strings. Each item must be a CharSequence, because getView casts it.
 */
public class EffectListAdapter extends ArrayAdapter {

    /**
     * Read on every bind for the selected position, group and tab, because the adapter keeps no
     * selection state of its own.
     */
    PlaybackManager playbackManager = PlaybackManager.getInstance();

    Context context;
    ArrayList effects;
    LayoutInflater inflater;

    /**
     * effects is kept as the same list object handed to ArrayAdapter, so getCount and getView both
     * read the caller's list as it changes.
     */
    public EffectListAdapter(Context context, int resource, ArrayList effects){
        super(context, resource, effects);

        this.context = context;
        this.effects = effects;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount(){
        // Counts from the list passed in, so removing from that list shrinks the view after
        // notifyDataSetChanged.
        return this.effects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        EffectViewHolder holder;
        if (convertView == null) {
            // A row is inflated once and then reused through the holder tag, so every property
            // below must be set again on each bind.
            convertView = inflater.inflate(R.layout.cell_track_list_item, null);

            holder = new EffectViewHolder(this);
            holder.trackName = (TextView) convertView.findViewById(R.id.trackName);

            convertView.setTag(holder);
        } else {
            holder = (EffectViewHolder) convertView.getTag();
        }

        // An item that is not a CharSequence throws ClassCastException here.
        holder.trackName.setText((CharSequence) this.effects.get(position));
        // Without a unit argument the size is taken in scaled pixels (sp).
        holder.trackName.setTextSize(20);

        int selectedPosition = this.playbackManager.getSelectedPosition();

        // Only highlight the selected track when its group is the tab shown
        if(this.playbackManager.getGroup() == (this.playbackManager.getTab())){
            // Example: with selected position 2 and group equal to tab, row 2 turns green and
            // every other row white.
            if(selectedPosition == position){
                holder.trackName.setTextColor(Color.GREEN);
            }else{
                holder.trackName.setTextColor(Color.parseColor("#ffffff"));
            }
        }else{
            // This branch also sets white, so a recycled row that was green loses that color when
            // its group no longer matches the tab.
            holder.trackName.setTextColor(Color.parseColor("#ffffff"));
        }


        // The font asset is loaded on every bind, and the path must exist in assets or
        // createFromAsset throws.
        Typeface type = Typeface.createFromAsset(this.context.getAssets(),"fonts/head.ttf");
        holder.trackName.setTypeface(type);

        return convertView;

    }
}
