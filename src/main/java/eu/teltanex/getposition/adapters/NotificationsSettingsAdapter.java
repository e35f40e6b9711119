/*
 * Lists notification rules from an id-keyed map as RecyclerView rows with a type icon, a name, the
 * car names the rule covers and an on/off checkbox. Tapping a row reports the rule id to one
 * listener, and tapping the checkbox reports the id and the new checked state to another. For each
 * row, getSelectedTrackers looks up the car names in a second map of trackers by id. A keys array
 * in insertion order turns positions into ids, and updateData rebuilds it before a full redraw.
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
import eu.teltanex.getposition.objects.NotificationSettings;
import eu.teltanex.getposition.objects.Tracker;

import java.util.LinkedHashMap;
import java.util.Set;

public class NotificationsSettingsAdapter extends RecyclerView.Adapter<NotificationsSettingsAdapter.NotificationsSettingsHolder> {

    private static final String TAG = "NotificationsSettingsAd";

    /**
     * Holds the caller's own map object, not a copy: updateData clears and refills it, so the
     * caller sees the same contents.
     */
    private LinkedHashMap<Integer, NotificationSettings> notificationLinkedHashMap;
    /**
     * Lookup from car id to Tracker for the subtitle; only the constructor sets it and updateData
     * never refreshes it, so it must already hold every id that any rule refers to.
     */
    private LinkedHashMap<Integer, Tracker> trackerLinkedHashMap;
    /**
     * keys[i] is the i-th id of notificationLinkedHashMap in insertion order.
     */
    private Integer[] keys;
    private OnNotificationSettingsItemClickListener onNotificationSettingsItemClickListener;
    private OnNotificationSettingsCheckBoxListener onNotificationSettingsCheckBoxListener;

    public NotificationsSettingsAdapter(LinkedHashMap<Integer, NotificationSettings> notificationLinkedHashMap, LinkedHashMap<Integer, Tracker> trackerLinkedHashMap,
                                        OnNotificationSettingsItemClickListener onNotificationSettingsItemClickListener, OnNotificationSettingsCheckBoxListener onNotificationSettingsCheckBoxListener) {
        this.notificationLinkedHashMap = notificationLinkedHashMap;
        this.trackerLinkedHashMap = trackerLinkedHashMap;
        this.keys = notificationLinkedHashMap.keySet().toArray(new Integer[0]);
        this.onNotificationSettingsItemClickListener = onNotificationSettingsItemClickListener;
        this.onNotificationSettingsCheckBoxListener = onNotificationSettingsCheckBoxListener;
    }


    @NonNull
    @Override
    public NotificationsSettingsAdapter.NotificationsSettingsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_settings, parent, false);
        return new NotificationsSettingsAdapter.NotificationsSettingsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsSettingsAdapter.NotificationsSettingsHolder holder, int position) {
        // There is no null check, so each key must map to a NotificationSettings.
        NotificationSettings notification = notificationLinkedHashMap.get(keys[position]);

        // getType() must not be null, because a switch on a null String throws
        // NullPointerException. Geofence rows choose the icon from getGeofenceType(), which may be
        // null. Only "IN" and "OUT" set an icon; any other row shows none, not a recycled row's.
        holder.imageViewNotifyIcon.setImageDrawable(null);
        // Matching is exact and case-sensitive; any other type matches no case and keeps the
        // cleared icon.
        switch (notification.getType()) {
            case "GEOFENCE":
                if (notification.getGeofenceType() != null) {
                    if (notification.getGeofenceType().equals("IN")) {
                        holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_geofence_in_40dp);
                    }
                    if (notification.getGeofenceType().equals("OUT")) {
                        holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_geofence_out_40dp);
                    }
                }
                break;

            case "GPS":
                holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_gps_off_40dp);
                break;

            case "GSM":
                holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_gsm_off_40dp);
                break;

            case "MOVE":
                holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_move_40dp);
                break;

            case "SPEED":
                holder.imageViewNotifyIcon.setImageResource(R.drawable.nt_overspeed_40dp);
        }

        holder.textViewNotifyTitle.setText(notification.getName());

        holder.textViewNotifySubTitle.setText(getSelectedTrackers(notification.getCarsId()));
        // Only an active value of exactly 1 shows as checked; 0 or any other value shows as
        // unchecked. setChecked does not fire the click listener, so binding a row reports
        // nothing.
        holder.checkBoxNotify.setChecked(notification.getActive() == 1);
        holder.itemView.setOnClickListener(view -> onNotificationSettingsItemClickListener.onItemClick(keys[position]));
        // A CheckBox toggles its state before it calls its OnClickListener, so isChecked() here
        // returns the state the user just chose; the Integer key is unboxed to the int parameter.
        holder.checkBoxNotify.setOnClickListener(view -> onNotificationSettingsCheckBoxListener.onItemClick(keys[position], holder.checkBoxNotify.isChecked()));
    }

    @Override
    public int getItemCount() {
        return notificationLinkedHashMap.size();
    }

    public void updateData(LinkedHashMap<Integer, NotificationSettings> dataNotificationLinkedHashMap) {
        this.notificationLinkedHashMap.clear();
        this.notificationLinkedHashMap.putAll(dataNotificationLinkedHashMap);
        keys = notificationLinkedHashMap.keySet().toArray(new Integer[0]);
        notifyDataSetChanged();
    }

    /**
     * Joins the car names of the given ids with ", " in the set's iteration order; for example,
     * ids {3, 7} naming "Van" and "Truck" give "Van, Truck", and an empty set gives "".
     */
    private String getSelectedTrackers(Set<Integer> trackersIdSet) {

        String trackers = "";

        for (Integer id : trackersIdSet) {
            if (trackers.isEmpty()) {
                // An id with no Tracker makes get return null, and getCarName then throws
                // NullPointerException.
                trackers = trackerLinkedHashMap.get(id).getCarName();
            } else {
                trackers += ", " + trackerLinkedHashMap.get(id).getCarName();
            }
        }
        return trackers;
    }

    public interface OnNotificationSettingsItemClickListener {
        /**
         * Receives the id unboxed from the keys array, so the key must not be null.
         */
        void onItemClick(int notificationId);
    }

    public interface OnNotificationSettingsCheckBoxListener {
        void onItemClick(int notificationId, boolean checked);
    }

    public static class NotificationsSettingsHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewNotifyIcon;
        private TextView textViewNotifyTitle;
        private TextView textViewNotifySubTitle;
        private CheckBox checkBoxNotify;

        public NotificationsSettingsHolder(View view) {
            super(view);

            imageViewNotifyIcon = view.findViewById(R.id.imageViewNotificationSettingsIcon);
            textViewNotifyTitle = view.findViewById(R.id.textViewItemNotificationSettingsTitle);
            textViewNotifySubTitle = view.findViewById(R.id.textViewItemNotificationSettingsSubTitle);
            checkBoxNotify = view.findViewById(R.id.checkBoxNotificationSettings);

        }
    }
}
