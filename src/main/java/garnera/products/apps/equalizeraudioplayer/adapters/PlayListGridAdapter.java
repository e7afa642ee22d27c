/*
 * Binds a list of play list names to grid cells, each showing the name, a color swatch chosen by
 * position and a delete icon. The name list is shared by reference with
 * PlayListDeleteClickListener, which removes entries and calls notifyDataSetChanged, so getView
 * rebinds every visible cell. Delete icon visibility follows the PlaybackManager singleton's
 * deleting flag, which that listener also clears.
 */
package garnera.products.apps.equalizeraudioplayer.adapters;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PlayListGridAdapter extends ArrayAdapter {

    PlaybackManager playbackManager = PlaybackManager.getInstance();
    /**
     * Shared across getView calls: each call overwrites it with the holder of the cell being
     * bound, so it only means something during that call.
     */
    PlayListViewHolder holder = null;
    Context context;
    /**
     * Same list object passed to the superclass; changes made through it appear after
     * notifyDataSetChanged.
     */
    ArrayList playLists;


    public PlayListGridAdapter(Context context, int resource, ArrayList list){
        super(context, resource, list);

        this.context = context;
        this.playLists = list;

    }

    /**
     * Cycles through ten fixed colors by position modulo 10, so position 13 gets the same color as
     * position 3. A negative index gives a negative remainder in Java and falls to the default
     * color.
     */
    public String colorForIndex(int index){
        String color;
        int intIndex = index % 10;
        switch(intIndex){
            case 0:
                color = "#EF5350";
                break;
            case 1:
                color = "#AB47BC";
                break;
            case 2:
                color = "#29B6F6";
                break;
            case 3:
                color = "#7E57C2";
                break;
            case 4:
                color = "#5C6BC0";
                break;
            case 5:
                color = "#66BB6A";
                break;
            case 6:
                color = "#42A5F5";
                break;
            case 7:
                color = "#E64A19";
                break;
            case 8:
                color = "#26A69A";
                break;
            case 9:
                color = "#EC407A";
                break;
            default:
                color = "#9CCC65";
                break;
        }

        return color;
    }

    @Override
    public int getCount(){
        return playLists.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            // Inflation and view lookup happen only when no recycled cell is given; the holder
            // stored as the tag lets reused cells skip findViewById.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cell_play_list_grid_item,null);

            holder = new PlayListViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.playListItem);

            holder.deleteIcon = (ImageView)convertView.findViewById(R.id.playListItemDelete);
            holder.colorView = (ImageView)convertView.findViewById(R.id.playListItemIV);

            convertView.setTag(holder);

        }else{
            holder = (PlayListViewHolder) convertView.getTag();
        }

        // The delete icon shows only while isDeletingPlayLists is true. INVISIBLE keeps its space, so the
        // cell layout does not shift.
        if(playbackManager.isDeletingPlayLists()){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else{
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on every bind, so a recycled cell always deletes the position
        // it currently shows.
        holder.deleteIcon.setOnClickListener(new PlayListDeleteClickListener(this,position));
        holder.colorView.setBackgroundColor(Color.parseColor(this.colorForIndex(position)));

        holder.nameView.setText((CharSequence)this.playLists.get(position));

        return convertView;
    }
}
