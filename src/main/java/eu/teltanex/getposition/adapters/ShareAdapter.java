/*
 * Shows a copied list of email addresses as RecyclerView rows, each with a delete icon that hands
 * that row's address to the listener.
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

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

    private List<String> emailList;
    private OnShareItemClickListener onShareItemClickListener;

    public ShareAdapter(List<String> emailList, OnShareItemClickListener onShareItemClickListener) {
        // Copied, so later edits to the caller's list never reach this adapter; since nothing here
        // changes the list, new contents need a new adapter.
        this.emailList = new ArrayList<>(emailList);
        this.onShareItemClickListener = onShareItemClickListener;
    }

    @NonNull
    @Override
    public ShareAdapter.ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share, parent, false);
        return new ShareAdapter.ShareHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAdapter.ShareHolder holder, int position) {
        String email = emailList.get(position);
        holder.textViewEmail.setText(email);
        // Only the delete icon is clickable, and the listener gets the address text, not the
        // position, so it cannot tell apart duplicate addresses in the list.
        holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareItemClickListener.onItemClick(email);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, since nothing changes emailList afterwards.
        return emailList.size();
    }

    public interface OnShareItemClickListener {
        void onItemClick(String email);
    }

    /**
     * Holds the email text and the delete icon, looked up once for each inflated row.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {

        private TextView textViewEmail;
        private ImageView imageViewDelete;

        public ShareHolder(View view) {
            super(view);

            textViewEmail = view.findViewById(R.id.textViewEmailShare);
            imageViewDelete =view.findViewById(R.id.imageViewDeleteShare);

        }
    }
}
