/*
 * Shows the saved scan history as a scrollable list with a search box, and opens a tapped entry in
 * ResultActivity. onCreate wires the views and then observes two LiveData sources from
 * ScanResultViewModel. The full history decides whether the list or the empty message is shown,
 * and the search results are driven by the TextWatcher through setSearchQuery. Both observers feed
 * the same ScanHistoryAdapter through setItems, so whichever emits last fills the list, though the
 * full-history observer skips that step while the search box holds text. Row taps and delete taps
 * come back from the adapter through its OnItemClickListener.
 */
package com.beltavex.scannerapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.beltavex.scannerapp.database.ScanResult;
import com.beltavex.scannerapp.database.ScanResultViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView emptyHistoryTextView;
    private TextInputEditText searchEditText;
    private ScanHistoryAdapter adapter;
    private ScanResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lay out behind the system bars with a light navigation bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        // Make the status bar transparent
        Window window = getWindow();
        // This flag is needed for setStatusBarColor to take effect, and with the layout flags
        // above it lets the content draw under a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        setContentView(R.layout.activity_history);

        // Apply window insets to the root view
        View rootView = findViewById(android.R.id.content);
        // Top padding stays 0 so the content extends under the transparent status bar, while left,
        // right and bottom padding keep it clear of the other bars. Returning the insets
        // unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Pad for the side and bottom insets only
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists. Its tap arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.historyRecyclerView);
        emptyHistoryTextView = findViewById(R.id.emptyHistoryTextView);
        searchEditText = findViewById(R.id.searchEditText);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full layout pass when items change.
        recyclerView.setHasFixedSize(true);

        adapter = new ScanHistoryAdapter();
        adapter.setOnItemClickListener(new ScanHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ScanResult scanResult) {
                // Launch ResultActivity with the selected scan result
                Intent intent = new Intent(HistoryActivity.this, ResultActivity.class);
                // Only the content and format are passed. ResultActivity rebuilds the type from
                // the format, and because its onCreate saves what it receives, opening an entry
                // also hands a new ScanResult to insert.
                intent.putExtra("SCAN_RESULT", scanResult.getContent());
                intent.putExtra("SCAN_FORMAT", scanResult.getFormat());
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(ScanResult scanResult) {
                // Nothing is removed from the adapter here. The row disappears only once an
                // observer below delivers a new list.
                viewModel.delete(scanResult);
            }
        });

        recyclerView.setAdapter(adapter);

        // Get an instance of the ViewModel
        viewModel = new ScanResultViewModel(getApplication());
        // One search source, observed once: it emits nothing until the first query is set, and an
        // empty query falls back to all results.
        viewModel.getSearchResults().observe(this, scanResults -> {
            // A null emission is ignored and the previous items stay in place. An empty list is
            // passed through, but this observer never toggles visibility, so a query with no
            // matches shows an empty list rather than the empty-history text.
            if (scanResults != null) {
                adapter.setItems(scanResults);
            }
        });

        // Observe scan history
        viewModel.getAllScanResults().observe(this, scanResults -> {
            // Visibility is decided only from the full history, so an empty database shows the
            // empty message even while a search is active.
            if (scanResults == null || scanResults.isEmpty()) {
                showEmptyText();
            } else {
                // While a query is typed, the search's observer fills the list instead.
                if (searchEditText.getText().toString().trim().isEmpty()) {
                    adapter.setItems(scanResults);
                }
                // The list is made visible even when the search observer supplied the rows, since
                // a non-empty history means there is something to show.
                showRecyclerView();
            }
        });

        // Setup search functionality
        setupSearch();
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed so that whitespace alone counts as empty, matching the
                // emptiness test in the history observer. For example, "  " becomes "" and brings
                // back the full list.
                String query = s.toString().trim();
                // Set on every change: an empty query switches the search results back to the
                // full list, so a search still in flight can't replace it once the text is cleared.
                viewModel.setSearchQuery(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No implementation needed
            }
        });
    }

    /**
     * Paired with showEmptyText, so that exactly one of the list and the empty message is visible
     * after either call.
     */
    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyHistoryTextView.setVisibility(View.GONE);
    }

    private void showEmptyText() {
        recyclerView.setVisibility(View.GONE);
        emptyHistoryTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a back press, which returns to the previous screen
        // instead of launching a new one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for the scan history RecyclerView
     */
    public static class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ScanViewHolder> {
        /**
         * Holds the list that setItems last received, by reference. It starts empty, so
         * getItemCount returns 0 before the first emission.
         */
        private List<ScanResult> scanResults = new ArrayList<>();
        /**
         * May be null. Both click handlers check it before calling, so taps made before
         * setOnItemClickListener do nothing.
         */
        private OnItemClickListener listener;

        // Date formatter for timestamp display
        private final SimpleDateFormat dateFormat =
                new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());

        public interface OnItemClickListener {
            void onItemClick(ScanResult scanResult);
            void onDeleteClick(ScanResult scanResult);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ScanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scan_history, parent, false);
            return new ScanViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ScanViewHolder holder, int position) {
            // position indexes scanResults directly, so the list must not change without a notify
            // call. setItems is the only place it is replaced.
            ScanResult currentItem = scanResults.get(position);

            holder.formatTextView.setText(currentItem.getFormat());
            holder.typeTextView.setText(currentItem.getType());
            holder.contentTextView.setText(currentItem.getContent());

            // Format and display the timestamp
            String formattedDate = dateFormat.format(new Date(currentItem.getTimestamp()));
            // Timestamps are epoch milliseconds. The shared formatter renders them in the device's
            // default locale and time zone as abbreviated month, two-digit day, year and 24-hour
            // time.
            holder.timestampTextView.setText(formattedDate);

            // Set click listeners
            holder.itemView.setOnClickListener(v -> {
                // Both lambdas capture the item bound at this moment. When a recycled holder is
                // rebound, its listeners are replaced with ones for the new item.
                if (listener != null) {
                    listener.onItemClick(currentItem);
                }
            });

            holder.deleteButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(currentItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            return scanResults.size();
        }

        /**
         * The list reference is kept rather than copied, and notifyDataSetChanged rebinds every
         * visible row instead of animating individual changes.
         */
        public void setItems(List<ScanResult> scanResults) {
            this.scanResults = scanResults;
            notifyDataSetChanged();
        }

        /**
         * View holder for scan history items
         */
        public static class ScanViewHolder extends RecyclerView.ViewHolder {
            private final TextView formatTextView;
            private final TextView typeTextView;
            private final TextView contentTextView;
            private final TextView timestampTextView;
            private final ImageButton deleteButton;

            /**
             * Looks up the row views once per holder, so onBindViewHolder can set text without
             * repeated findViewById calls.
             */
            public ScanViewHolder(View itemView) {
                super(itemView);
                formatTextView = itemView.findViewById(R.id.formatTextView);
                typeTextView = itemView.findViewById(R.id.typeTextView);
                contentTextView = itemView.findViewById(R.id.contentTextView);
                timestampTextView = itemView.findViewById(R.id.timestampTextView);
                deleteButton = itemView.findViewById(R.id.deleteButton);
            }
        }
    }
}
