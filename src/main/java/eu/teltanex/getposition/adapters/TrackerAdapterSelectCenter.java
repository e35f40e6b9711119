/*
 * Shows trackers as checkbox rows for picking one, with the box checked only on the row whose
 * tracker id equals the id given at construction. Rows are looked up through a key array copied
 * from the map's iteration order, and the row count is the map size. A tap on a checkbox reports
 * that row's tracker id to the listener. The adapter never changes its own selected id, so the
 * check marks set during binding always follow the construction-time id.
 */
package eu.teltanex.getposition.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.AppUtils;

import java.util.LinkedHashMap;

public class TrackerAdapterSelectCenter extends RecyclerView.Adapter<TrackerAdapterSelectCenter.TrackerHolder> {
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    /**
     * Tracker id whose row is shown checked; it is fixed after construction. With 5, for example,
     * only the row of tracker 5 is checked on bind and every other bound row is unchecked.
     */
    private int selected;
    private  Integer[] keys;
    public interface OnTrackerItemClickListener {
        void onItemClick(Integer trackerId);
    }
    private OnTrackerItemClickListener onTrackerItemClickListener;
    /**
     * Optional drawable resource id for the checkbox button. When it is null, the layout's own
     * button image stays.
     */
    private Integer checkBoxDeawable;

    public TrackerAdapterSelectCenter(LinkedHashMap<Integer, Tracker> linkedHashMap, int selectedId, Integer checkBoxDeawable, OnTrackerItemClickListener onTrackerItemClickListener) {
        this.trackerLinkedHashMap = linkedHashMap;
        this.keys = linkedHashMap.keySet().toArray(new Integer[0]);
        this.selected = selectedId;
        this.onTrackerItemClickListener = onTrackerItemClickListener;
        if(checkBoxDeawable != null) {
            this.checkBoxDeawable = checkBoxDeawable;
        }
    }

    @Override
    public TrackerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tracker_check_box, viewGroup, false);
        if(checkBoxDeawable != null) {
            CheckBox checkBox = view.findViewById(R.id.checkBoxItemTracker);
            checkBox.setButtonDrawable(checkBoxDeawable);
        }
        return new TrackerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TrackerHolder holder, final int position) {
        Tracker tracker = trackerLinkedHashMap.get(keys[position]);
        if(tracker != null) {

            int carColor = tracker.getCarColorInt();
            int carIcon = AppUtils.getIcon(tracker.getCarIcon());

            holder.imageViewItemCheckBoxTrackerIcon.setImageResource(carIcon);
            holder.imageViewItemCheckBoxTrackerIcon.setColorFilter(carColor);

            holder.textViewItemCheckBoxTrackerTitle.setText(tracker.getCarName());
            holder.textViewItemCheckBoxTrackerSubTitle.setText(tracker.getTrackerImei());
            // Both branches set the state because a recycled holder keeps the checked state of the
            // row it showed before.
            if(selected == tracker.getTrackerId()) {
                holder.checkBoxItemTracker.setChecked(true);
            } else {
                holder.checkBoxItemTracker.setChecked(false);
            }
        }
        // This uses a click listener rather than a checked-change listener, so the setChecked
        // calls above never fire it; only a tap does. It is set again on every bind and replaces
        // the previous one.
        holder.checkBoxItemTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the row's current place rather
                // than the position it had when bound.
                int trackerId = trackerLinkedHashMap.get(keys[holder.getAdapterPosition()]).getTrackerId();
                onTrackerItemClickListener.onItemClick(trackerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, while lookups go through the keys array taken at
        // construction.
        return trackerLinkedHashMap.size();
    }

    public static class TrackerHolder extends RecyclerView.ViewHolder {

        private final ImageView imageViewItemCheckBoxTrackerIcon;
        private final TextView textViewItemCheckBoxTrackerTitle;
        private final TextView textViewItemCheckBoxTrackerSubTitle;
        private final CheckBox checkBoxItemTracker;

        public TrackerHolder(@NonNull View itemView) {
            super(itemView);
            this.imageViewItemCheckBoxTrackerIcon = itemView.findViewById(R.id.imageViewItemCheckBoxTrackerIcon);
            this.textViewItemCheckBoxTrackerTitle = itemView.findViewById(R.id.textViewItemCheckBoxTrackerTitle);
            this.textViewItemCheckBoxTrackerSubTitle = itemView.findViewById(R.id.textViewItemCheckBoxTrackerSubTitle);
            this.checkBoxItemTracker = itemView.findViewById(R.id.checkBoxItemTracker);
        }
    }

}
