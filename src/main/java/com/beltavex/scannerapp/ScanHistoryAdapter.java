/*
 * Shows saved scan results in a RecyclerView, one row per list entry, and passes row taps and
 * delete-button taps back to a listener supplied by the caller. The adapter keeps the list by
 * reference, and setItems swaps in a new list and asks the RecyclerView to rebind every visible
 * row. Each bind fills in the format, type, content and a formatted time, then attaches new click
 * handlers tied to that row's item.
 */
package com.beltavex.scannerapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.scannerapp.database.ScanResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ScanHistoryViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must be non-null.
     */
    private List<ScanResult> scanResults;
    private final OnItemClickListener listener;
    /**
     * Built once per adapter with the device's default locale. The pattern gives an abbreviated
     * month, two-digit day, four-digit year and 24-hour time. Timestamps go through Date(long), so
     * they are read as milliseconds since the epoch and shown in the default time zone.
     */
    private final SimpleDateFormat dateFormat;

    public interface OnItemClickListener {
        void onItemClick(ScanResult scanResult);
        void onDeleteClick(ScanResult scanResult);
    }

    public ScanHistoryAdapter(List<ScanResult> scanResults, OnItemClickListener listener) {
        this.scanResults = scanResults;
        this.listener = listener;
        this.dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());
    }

    @NonNull
    @Override
    public ScanHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scan_history, parent, false);
        return new ScanHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanHistoryViewHolder holder, int position) {
        // The position indexes the current list directly. The listeners set below capture this
        // item, so a tap reports the item bound here until the row is rebound.
        ScanResult currentItem = scanResults.get(position);

        holder.formatTextView.setText(currentItem.getFormat());
        holder.typeTextView.setText(currentItem.getType());
        holder.contentTextView.setText(currentItem.getContent());

        // Format timestamp
        String formattedDate = dateFormat.format(new Date(currentItem.getTimestamp()));
        holder.timestampTextView.setText(formattedDate);

        // Click on the item
        holder.itemView.setOnClickListener(v -> listener.onItemClick(currentItem));

        // Click on the delete button
        holder.deleteButton.setOnClickListener(v -> listener.onDeleteClick(currentItem));
    }

    @Override
    public int getItemCount() {
        return scanResults.size();
    }

    /**
     * Replaces the list and triggers a full rebind; the new list is kept by reference, like the
     * one given to the constructor.
     */
    public void setItems(List<ScanResult> scanResults) {
        this.scanResults = scanResults;
        notifyDataSetChanged();
    }

    static class ScanHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView formatTextView;
        private final TextView typeTextView;
        private final TextView contentTextView;
        private final TextView timestampTextView;
        private final ImageButton deleteButton;

        ScanHistoryViewHolder(View itemView) {
            super(itemView);
            formatTextView = itemView.findViewById(R.id.formatTextView);
            typeTextView = itemView.findViewById(R.id.typeTextView);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            timestampTextView = itemView.findViewById(R.id.timestampTextView);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }
}
