/*
 * Shows notifications from an id-keyed map as RecyclerView rows with a type icon, a title, a car
 * name and a short time and date, and reports the tapped notification's id. Entries are copied
 * into the adapter's own map, and a keys array in that map's insertion order turns each position
 * into an id. updateData swaps the entries, rebuilds the array and redraws every row.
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
import eu.teltanex.getposition.objects.Notification;
import eu.teltanex.getposition.utils.DateTimeConverter;

import java.util.LinkedHashMap;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsHolder> {

    /**
     * Filled by copying in the constructor and in updateData, so this adapter never changes the
     * caller's map, and the caller's later edits show only after updateData.
     */
    private LinkedHashMap<Integer, Notification> notificationLinkedHashMap = new LinkedHashMap<>();
    /**
     * keys[i] is the i-th id in insertion order; it must be rebuilt whenever the map changes so
     * that positions stay in step with getItemCount.
     */
    private Integer[] keys;
    private OnNotificationItemClickListener onNotificationItemClickListener;

    public NotificationsAdapter(LinkedHashMap<Integer, Notification> notificationLinkedHashMap, OnNotificationItemClickListener onNotificationItemClickListener) {
        this.notificationLinkedHashMap.putAll(notificationLinkedHashMap);
        this.keys = this.notificationLinkedHashMap.keySet().toArray(new Integer[0]);
        this.onNotificationItemClickListener = onNotificationItemClickListener;
    }

    @NonNull
    @Override
    public NotificationsAdapter.NotificationsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationsAdapter.NotificationsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.NotificationsHolder holder, int position) {
        // There is no null check here, so every key must map to a Notification.
        Notification notification = notificationLinkedHashMap.get(keys[position]);

        // getNotificationType() must not be null, because a switch on a null String throws
        // NullPointerException. Geofence rows choose the icon from getGeofenceType(), which may be
        // null. Only "IN" and "OUT" set an icon; any other row shows none, not a recycled row's.
        holder.imageViewIcon.setImageDrawable(null);
        // Matching is exact and case-sensitive; a type outside the five cases matches nothing and
        // leaves the icon cleared.
        switch (notification.getNotificationType()) {
            case "GEOFENCE":
                if (notification.getGeofenceType()!= null) {
                    if (notification.getGeofenceType().equals("IN")) {
                        holder.imageViewIcon.setImageResource(R.drawable.nt_geofence_in_40dp);
                    }
                    if (notification.getGeofenceType().equals("OUT")) {
                        holder.imageViewIcon.setImageResource(R.drawable.nt_geofence_out_40dp);
                    }
                }
                break;

            case "GPS":
                holder.imageViewIcon.setImageResource(R.drawable.nt_gps_off_40dp);
                break;

            case "GSM":
                holder.imageViewIcon.setImageResource(R.drawable.nt_gsm_off_40dp);
                break;

            case "MOVE":
                holder.imageViewIcon.setImageResource(R.drawable.nt_move_40dp);
                break;

            case "SPEED":
                // As the last case, it needs no break.
                holder.imageViewIcon.setImageResource(R.drawable.nt_overspeed_40dp);
        }


        holder.textViewTitle.setText(notification.getNotificationName());
        // getNotificationData() must return non-null, or the row throws before its time, date and
        // click handler are set.
        holder.textViewSubTitle.setText(notification.getNotificationData().getCarName());
        holder.textViewTime.setText(DateTimeConverter.getTimeShort(notification.getDateTime()));
        holder.textViewDate.setText(DateTimeConverter.getDateShortThisYearOnOff(notification.getDateTime(),true));

        // Reports the id at the position this row was bound to.
        holder.itemView.setOnClickListener(view -> onNotificationItemClickListener.onItemClick(keys[position]));
    }

    @Override
    public int getItemCount() {
        return notificationLinkedHashMap.size();
    }

    /**
     * The new row order is the insertion order of dataLinkedHashMap; the caller's map is only
     * read.
     */
    public void updateData(LinkedHashMap<Integer, Notification> dataLinkedHashMap) {
        this.notificationLinkedHashMap.clear();
        this.notificationLinkedHashMap.putAll(dataLinkedHashMap);
        keys = notificationLinkedHashMap.keySet().toArray(new Integer[0]);
        notifyDataSetChanged();
    }

    public interface OnNotificationItemClickListener {
        void onItemClick(Integer notificationId);
    }

    /**
     * Holds the row's five views, looked up once when the row is inflated so that binding does not
     * repeat findViewById.
     */
    public static class NotificationsHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewIcon;
        private TextView textViewTitle;
        private TextView textViewSubTitle;
        private TextView textViewTime;
        private TextView textViewDate;

        public NotificationsHolder(View view) {
            super(view);

            imageViewIcon = view.findViewById(R.id.imageViewItemNotificationIcon);
            textViewTitle = view.findViewById(R.id.textViewItemNotificationTitle);
            textViewSubTitle = view.findViewById(R.id.textViewItemNotificationSubTitle);
            textViewTime = view.findViewById(R.id.textViewItemNotificationTime);
            textViewDate = view.findViewById(R.id.textViewItemNotificationDate);

        }
    }
}
