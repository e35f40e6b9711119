/*
 * Shows geofences from an id-keyed map as RecyclerView rows with a shape icon and a name, and
 * reports the id of a tapped row to the listener. Rows follow the map's insertion order, which is
 * captured in the keys array that turns an adapter position into a map key. updateData refills the
 * map and rebuilds that array before telling the RecyclerView to redraw every row.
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
import eu.teltanex.getposition.objects.Geofence;

import java.util.LinkedHashMap;

public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.GeofenceHolder> {

    /**
     * Holds the caller's own map object, not a copy, so the clear and refill in updateData also
     * change the map the caller passed in.
     */
    private LinkedHashMap<Integer, Geofence> geofencesLinkedHashMap;
    /**
     * keys[i] is the i-th key of the map in insertion order; it must be rebuilt every time the map
     * changes, or positions point at stale keys.
     */
    private Integer[] keys;
    private OnGeofenceItemClickListener onGeofenceItemClickListener;

    public GeofenceAdapter(LinkedHashMap<Integer, Geofence> geofencesLinkedHashMap, OnGeofenceItemClickListener onGeofenceItemClickListener) {
        this.geofencesLinkedHashMap = geofencesLinkedHashMap;
        this.keys = this.geofencesLinkedHashMap.keySet().toArray(new Integer[0]);
        this.onGeofenceItemClickListener = onGeofenceItemClickListener;
    }

    @NonNull
    @Override
    public GeofenceAdapter.GeofenceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_geofence, parent, false);
        return new GeofenceAdapter.GeofenceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GeofenceAdapter.GeofenceHolder holder, int position) {

        Geofence geofence = geofencesLinkedHashMap.get(keys[position]);

        // A key that maps to null leaves the row's views unbound.
        if (geofence != null) {
            // getType() must not be null; "CIRCLE" picks the circle icon, and any other value,
            // known or not, picks the square one.
            if (geofence.getType().equals("CIRCLE")) {
                holder.imageViewGeofenceIcon.setImageResource(R.drawable.ic_circle_24dp);
            } else {
                holder.imageViewGeofenceIcon.setImageResource(R.drawable.ic_square_24dp);
            }

            holder.textViewGeofenceTitle.setText(geofence.getName());

            // The click reports the key at the position this row was bound to, not the Geofence
            // object.
            holder.itemView.setOnClickListener(view -> onGeofenceItemClickListener.onItemClick(keys[position]));
        }
    }

    @Override
    public int getItemCount() {
        return geofencesLinkedHashMap.size();
    }

    public void updateData(LinkedHashMap<Integer, Geofence> dataLinkedHashMap) {
        geofencesLinkedHashMap.clear();
        geofencesLinkedHashMap.putAll(dataLinkedHashMap);
        keys = geofencesLinkedHashMap.keySet().toArray(new Integer[0]);
        notifyDataSetChanged();
    }

    public interface OnGeofenceItemClickListener {
        void onItemClick(Integer geofenceId);
    }

    public static class GeofenceHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewGeofenceIcon;
        private TextView textViewGeofenceTitle;

        public GeofenceHolder(View view) {
            super(view);

            imageViewGeofenceIcon = view.findViewById(R.id.imageViewItemGeofenceIcon);
            textViewGeofenceTitle = view.findViewById(R.id.textViewGeofenceTitle);

        }
    }
}
