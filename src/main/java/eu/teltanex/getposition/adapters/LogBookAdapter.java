/*
 * Lists logbook journeys from a string-keyed map as RecyclerView rows showing start and end
 * addresses and times, elapsed time and distance, and hands the tapped journey's id to the
 * listener. The adapter copies the caller's entries into its own map and keeps a keys array in
 * that map's insertion order to turn positions into keys. updateData replaces the entries and
 * rebuilds the array before a full redraw.
 */
package eu.teltanex.getposition.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.objects.LogBook;
import eu.teltanex.getposition.utils.DateTimeConverter;

import java.util.LinkedHashMap;

public class LogBookAdapter extends RecyclerView.Adapter<LogBookAdapter.LogBookHolder> {

    /**
     * Owned by the adapter: the constructor and updateData copy entries in, so later changes to a
     * caller's map show only after updateData is called.
     */
    private LinkedHashMap<String, LogBook> logBookLinkedHashMap = new LinkedHashMap<>();
    /**
     * keys[i] is the i-th key in insertion order; it is rebuilt after each change so that
     * getItemCount and the lookup in onBindViewHolder agree.
     */
    private String[] keys;
    private OnLogBookItemClickListener onLogBookItemClickListener;

    public LogBookAdapter(LinkedHashMap<String, LogBook> logBookLinkedHashMap, OnLogBookItemClickListener onLogBookItemClickListener) {
        this.logBookLinkedHashMap.putAll(logBookLinkedHashMap);
        this.keys = this.logBookLinkedHashMap.keySet().toArray(new String[0]);
        this.onLogBookItemClickListener = onLogBookItemClickListener;
    }

    @NonNull
    @Override
    public LogBookAdapter.LogBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_log_book1, parent, false);
        return new LogBookAdapter.LogBookHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogBookAdapter.LogBookHolder holder, int position) {

        LogBook logBook = logBookLinkedHashMap.get(keys[position]);

        // A key that maps to null leaves the row's views unbound.
        if (logBook != null) {
            // Treats getDistance() as metres and rounds it to two decimals of a kilometre: 12345 /
            // 10.0 = 1234.5, which rounds to 1235, and 1235 / 100.00 gives "12.35 km". 12000 gives
            // "12.0 km", because a double always prints at least one decimal.
            double distanceKm = Math.round(logBook.getDistance() / 10.0) / 100.00;
            String distanceString = distanceKm + " km";

            holder.textViewAddressTo.setText(logBook.getAddressTo());
            holder.textViewTimeTo.setText(DateTimeConverter.getDateTimeTodayAsString(logBook.getDatetimeTo()));
            holder.textViewTotalTime.setText(DateTimeConverter.getIntervalAsString(logBook.getDatetimeFrom(), logBook.getDatetimeTo()));
            holder.textViewDistance.setText(distanceString);
            holder.textViewTimeFrom.setText(DateTimeConverter.getDateTimeTodayAsString(logBook.getDatetimeFrom()));
            holder.textViewAddressFrom.setText(logBook.getAddressFrom());
            // The row and the inner card layout get the same handler, so a tap reports the journey
            // id whichever of the two receives it; the id comes from the LogBook, not from the map
            // key.
            holder.itemView.setOnClickListener(view -> onLogBookItemClickListener.onItemClick(logBook.getJourneyId()));
            holder.constraintLayoutCardView.setOnClickListener(view -> onLogBookItemClickListener.onItemClick(logBook.getJourneyId()));
        }
    }

    @Override
    public int getItemCount() {
        return logBookLinkedHashMap.size();
    }

    public void updateData(LinkedHashMap<String, LogBook> dataLinkedHashMap) {
        this.logBookLinkedHashMap.clear();
        this.logBookLinkedHashMap.putAll(dataLinkedHashMap);
        keys = logBookLinkedHashMap.keySet().toArray(new String[0]);
        notifyDataSetChanged();
    }

    public interface OnLogBookItemClickListener {
        void onItemClick(String journeyId);
    }

    public static class LogBookHolder extends RecyclerView.ViewHolder {

        private TextView textViewAddressTo;
        private TextView textViewTimeTo;
        private TextView textViewTotalTime;
        private TextView textViewDistance;
        private TextView textViewTimeFrom;
        private TextView textViewAddressFrom;
        private ConstraintLayout constraintLayoutCardView;

        public LogBookHolder(View view) {
            super(view);

            textViewAddressTo = view.findViewById(R.id.tvLogBookAddressTo);
            textViewAddressFrom = view.findViewById(R.id.tvLogBookAddressFrom);
            textViewTimeTo = view.findViewById(R.id.tvLogBookTo);
            textViewTimeFrom = view.findViewById(R.id.tvLogBookFrom);
            textViewTotalTime = view.findViewById(R.id.tvLogBookTotalTime);
            textViewDistance = view.findViewById(R.id.tvLogBookDistance);
            constraintLayoutCardView = view.findViewById(R.id.constraintlayoutCardViewLogBook);

        }
    }

}
