/*
 * Shows the user's trackers as tappable rows with a tinted icon, car name, IMEI and a status
 * label, and reports the tapped row's map key to a listener. Positions map to keys through an
 * array taken from the map's iteration order. updateData refills the same map, rebuilds that array
 * and redraws every row. The status label is hidden for admin trackers and reads as shared for the
 * others. It is replaced by an expired or inactive notice whenever the tracker is not active.
 */
package eu.teltanex.getposition.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.AppUtils;

import java.util.LinkedHashMap;

public class TrackersAdapter extends RecyclerView.Adapter<TrackersAdapter.TrackerHolder> {
    public interface OnTrackerItemClickListener {
        void onItemClick(Integer trackerId);
    }
    private final LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    private final OnTrackerItemClickListener onTrackerItemClickListener;
    /**
     * This is not final so that updateData can replace it, keeping keys[p] and the map size in
     * step after the contents change.
     */
    private  Integer[] keys;

    public TrackersAdapter(LinkedHashMap<Integer, Tracker> linkedHashMap, OnTrackerItemClickListener onTrackerItemClickListener) {
        this.trackerLinkedHashMap = linkedHashMap;
        this.keys = linkedHashMap.keySet().toArray(new Integer[0]);
        this.onTrackerItemClickListener = onTrackerItemClickListener;
    }

    @Override
    public TrackerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tracker, viewGroup, false);
        return new TrackerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TrackerHolder holder, final int position) {
        Tracker tracker = trackerLinkedHashMap.get(keys[position]);
        if(tracker != null) {

            Integer carColor = tracker.getCarColorInt();
            int carIcon = AppUtils.getIcon(tracker.getCarIcon());

            holder.imageViewTrackerIcon.setImageResource(carIcon);
            holder.imageViewTrackerIcon.setColorFilter(carColor);

            holder.textViewTrackerTitle.setText(tracker.getCarName());
            holder.textViewTrackerSubTitle.setText(tracker.getTrackerImei());
            // The label's text and visibility are set on every bind because a recycled holder
            // keeps those from the row it showed before.
            if(tracker.isTrackerAdmin()) {
                holder.textViewTrackerShared.setVisibility(View.GONE);
            } else {
                holder.textViewTrackerShared.setText(R.string.shared);
                holder.textViewTrackerShared.setVisibility(View.VISIBLE);
            }

            // This check comes after the admin/shared step so that it wins. An inactive admin
            // tracker, whose label was just hidden, shows it again. An expiration earlier than the
            // current UTC time gives the expired text; an equal or later one gives the inactive
            // text.
            if(!tracker.isTrackerActive()) {
                if(tracker.getTrackerExpiration().before(AppUtils.getCurrentUTCTime())) {
                    holder.textViewTrackerShared.setText(R.string.tracker_expired);
                } else {
                    holder.textViewTrackerShared.setText(R.string.tracker_inactived);
                }
                holder.textViewTrackerShared.setVisibility(View.VISIBLE);
            }
        }
        // The lambda keeps the bound position and reads the keys field when tapped. It passes the
        // map key at that position, not a value from the tracker object.
        holder.itemView.setOnClickListener(v -> onTrackerItemClickListener.onItemClick(keys[position]));
    }

    @Override
    public int getItemCount() {
        return trackerLinkedHashMap.size();
    }

    public static class TrackerHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewTrackerIcon;
        private TextView textViewTrackerTitle;
        private TextView textViewTrackerSubTitle;
        private TextView textViewTrackerShared;

        public TrackerHolder(@NonNull View itemView) {
            super(itemView);
            this.imageViewTrackerIcon = itemView.findViewById(R.id.imageViewItemTrackerIcon);
            this.textViewTrackerTitle = itemView.findViewById(R.id.textViewItemTrackerTitle);
            this.textViewTrackerSubTitle = itemView.findViewById(R.id.textViewItemTrackerSubTitle);
            this.textViewTrackerShared = itemView.findViewById(R.id.textViewItemShared);
        }
    }

    /**
     * Refills the map that was passed to the constructor, so any holder of that map object sees
     * the new contents too. newData must be a different object, because clearing first would
     * otherwise empty it before the copy. notifyDataSetChanged redraws all rows since no finer
     * change is computed.
     */
    public void updateData(LinkedHashMap<Integer, Tracker> newData) {
        trackerLinkedHashMap.clear();
        trackerLinkedHashMap.putAll(newData);
        this.keys = trackerLinkedHashMap.keySet().toArray(new Integer[0]);
        notifyDataSetChanged();
    }
}
