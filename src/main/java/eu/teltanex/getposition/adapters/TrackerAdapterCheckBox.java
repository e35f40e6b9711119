/*
 * Shows trackers as rows with a tinted vehicle icon, the car name, the IMEI and a checkbox, and
 * reports each check or uncheck by tracker id. The constructor takes a snapshot of the map's keys
 * so that a row position can be turned into a map key, and the item count comes from the map size.
 * The selected-id set passed in is kept by reference. Binding reads it to set each checkbox, and
 * the checkbox listener adds or removes ids in it. Binding clears the old listener, sets the
 * checked state, then attaches a new listener, so the state set while binding never reaches the
 * callback.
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
import java.util.Set;

public class TrackerAdapterCheckBox extends RecyclerView.Adapter<TrackerAdapterCheckBox.TrackerHolder> {
    private static final String TAG = "TrackerAdapterCheckBox";
    private final Set<Integer> selectedTrackers;
    /**
     * keys[p] is the map key of row p, in the map's iteration order at construction. For example,
     * a map with keys 7, 3, 9 shows tracker 3 at position 1.
     */
    private final Integer[] keys;
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    private OnTrackerCheckListener onTrackerCheckListener;
    /**
     * Drawable resource id for the checkbox button. When it is null, the button image from the
     * item layout is kept.
     */
    private Integer checkBoxDeawable;


    public interface OnTrackerCheckListener {
        void onItemCheck(Integer trackerId);
        void onItemUncheck(Integer trackerId);
    }

    public TrackerAdapterCheckBox(LinkedHashMap<Integer, Tracker> linkedHashMap, Integer checkBoxDeawable, Set<Integer> selectedTrackers, OnTrackerCheckListener onTrackerCheckListener) {
        this.keys = linkedHashMap.keySet().toArray(new Integer[0]);
        this.trackerLinkedHashMap = linkedHashMap;
        this.onTrackerCheckListener = onTrackerCheckListener;
        this.selectedTrackers = selectedTrackers;

        if(checkBoxDeawable != null) {
            this.checkBoxDeawable = checkBoxDeawable;
        }
    }

    @Override
    public TrackerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tracker_check_box, viewGroup, false);
        // The drawable is set once per inflated view. Holders are reused across binds, so binding
        // does not need to set it again.
        if(checkBoxDeawable != null) {
            CheckBox checkBox = view.findViewById(R.id.checkBoxItemTracker);
            checkBox.setButtonDrawable(checkBoxDeawable);
        }
        return new TrackerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TrackerHolder holder, final int position) {
        // If the key has no tracker, the holder's views are left as they were. A recycled row still
        // has the listener of its last bind, which must not hear the setChecked below.
        holder.checkBoxItemTracker.setOnCheckedChangeListener(null);
        Tracker tracker = trackerLinkedHashMap.get(keys[position]);
        if(tracker != null) {

            Integer carColor = tracker.getCarColorInt();
            int carIcon = AppUtils.getIcon(tracker.getCarIcon());

            holder.imageViewItemCheckBoxTrackerIcon.setImageResource(carIcon);
            holder.imageViewItemCheckBoxTrackerIcon.setColorFilter(carColor);

            holder.textViewItemCheckBoxTrackerTitle.setText(tracker.getCarName());
            holder.textViewItemCheckBoxTrackerSubTitle.setText(tracker.getTrackerImei());
            // With a null set the checked state is not touched here, and the listener below only
            // notifies the callback.
            if(selectedTrackers != null) {
                if(selectedTrackers.contains(tracker.getTrackerId())) {
                    holder.checkBoxItemTracker.setChecked(true);
                } else {
                    holder.checkBoxItemTracker.setChecked(false);
                }
            }
        }
        // A new listener is attached on every bind, so it always closes over the holder that is
        // currently showing this row.
        holder.checkBoxItemTracker.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The position is read when the box changes rather than captured at bind time, so a
            // row that has moved since binding still resolves to its current key. The callback
            // runs before the set is updated. Checking the row of tracker 17, for example, calls
            // onItemCheck(17) while the set does not yet hold 17.
            int trackerId = trackerLinkedHashMap.get(keys[holder.getAdapterPosition()]).getTrackerId();
            if(isChecked) {
                onTrackerCheckListener.onItemCheck(trackerId);
                if(selectedTrackers != null) selectedTrackers.add(trackerId);
            } else {
                onTrackerCheckListener.onItemUncheck(trackerId);
                if(selectedTrackers != null) selectedTrackers.remove(trackerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the map itself, while rows are looked up through the key snapshot
        // taken at construction.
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
