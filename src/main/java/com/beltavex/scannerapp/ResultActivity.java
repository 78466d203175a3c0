/*
 * Displays one scanned code passed in through the SCAN_RESULT and SCAN_FORMAT intent extras,
 * offers copy, share, open and scan-again actions, and records the scan in history. onCreate runs
 * its steps in a fixed order. The extras are read and checked first, then determineScanType sets
 * contentType, which setupUI and the open button rely on, and saveToHistory runs last. If either
 * extra is missing, the activity shows a toast and finishes before any of those steps run.
 */
package com.beltavex.scannerapp;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;
import com.beltavex.scannerapp.database.ScanResult;
import com.beltavex.scannerapp.database.ScanResultViewModel;
import com.beltavex.scannerapp.utils.ScannerUtils;

public class ResultActivity extends AppCompatActivity {

    private TextView formatTextView;
    private TextView typeTextView;
    private TextView contentTextView;
    private MaterialButton copyButton;
    private MaterialButton shareButton;
    private MaterialButton openButton;
    private MaterialButton scanAgainButton;

    private String scanContent;
    private String scanFormat;
    private String contentType;
    private ScanResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Color the status bar
        Window window = getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_result);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Unlike HistoryActivity, all four sides are padded, including the top, so after
            // EdgeToEdge.enable the content sits below the status bar.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        formatTextView = findViewById(R.id.formatTextView);
        typeTextView = findViewById(R.id.typeTextView);
        contentTextView = findViewById(R.id.contentTextView);
        copyButton = findViewById(R.id.copyButton);
        shareButton = findViewById(R.id.shareButton);
        openButton = findViewById(R.id.openButton);
        scanAgainButton = findViewById(R.id.scanAgainButton);

        // Set up the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Scan Result");
        }

        // Get scan data from intent
        if (getIntent() != null) {
            scanContent = getIntent().getStringExtra("SCAN_RESULT");
            scanFormat = getIntent().getStringExtra("SCAN_FORMAT");

            // A missing extra would make the later contains calls throw. The activity closes here
            // with a toast and returns before anything is saved.
            if (scanContent == null || scanFormat == null) {
                Toast.makeText(this, "Invalid scan data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // Determine the content type
        determineScanType();

        // Set up UI elements based on scan type
        setupUI();
        setupButtons();

        // Save to history
        saveToHistory();
    }

    private void determineScanType() {
        // This is a case-sensitive substring test. A format such as "QR_CODE" goes to ScannerUtils
        // for content detection, while "EAN_13" or any other non-QR format is labelled "Product"
        // without inspecting the content.
        if (scanFormat.contains("QR")) {
            contentType = ScannerUtils.detectContentType(scanContent);
        } else {
            contentType = "Product";
        }
    }

    private void setupUI() {
        // Set format and type chips
        formatTextView.setText(scanFormat);
        typeTextView.setText(contentType);

        // Format the content based on type
        String displayContent = formatContentForDisplay();
        contentTextView.setText(displayContent);

        // Configure open button
        if (contentType.equals("URL") || contentType.equals("Email") || contentType.equals("Phone")) {
            // Only these three types make the button visible here, and the click handler below
            // builds an intent only for these three.
            openButton.setVisibility(View.VISIBLE);
        }
    }

    private String formatContentForDisplay() {
        // Only WiFi and UPI Payment content is reformatted for display, and every other value,
        // listed or not, shows the raw content. Copy and share still use the raw scanContent, not
        // this text.
        switch (contentType) {
            case "WiFi":
                return ScannerUtils.extractWifiCredentials(scanContent);
            case "UPI Payment":
                return ScannerUtils.formatUpiInfo(scanContent);
            case "URL":
            case "Email":
            case "Phone":
            case "Text":
            case "Product":
            default:
                return scanContent;
        }
    }

    private void setupButtons() {
        copyButton.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Scanned Content", scanContent);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Content copied to clipboard", Toast.LENGTH_SHORT).show();
        });

        shareButton.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, scanContent);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        });

        openButton.setOnClickListener(v -> {
            Intent intent = null;
            switch (contentType) {
                case "URL":
                    // Ensure the URL has a scheme
                    if (!scanContent.toLowerCase().startsWith("http://") && !scanContent.toLowerCase().startsWith("https://")) {
                        scanContent = "https://" + scanContent;
                    }

                    try {
                        // View the URL in a new task
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scanContent));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Try with Chrome first if available
                        intent.setPackage("com.android.chrome");
                        startActivity(intent);
                    } catch (Exception e) {
                        // If Chrome is not available, try without package specification
                        try {
                            // Reached when the first attempt throws. Clearing the package lets the
                            // system pick any app that handles ACTION_VIEW, and an exception from
                            // this second attempt ends in the toast.
                            intent.setPackage(null);
                            startActivity(intent);
                        } catch (Exception e2) {
                            Toast.makeText(this, "No browser app found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;  // Return early to avoid the code below
                case "Email":
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + scanContent));
                    break;
                case "Phone":
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + scanContent));
                    break;
            }

            // intent is null for any contentType other than Email or Phone, and in that case the
            // click does nothing.
            if (intent != null) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app available to handle this action", Toast.LENGTH_SHORT).show();
                }
            }
        });

        scanAgainButton.setOnClickListener(v -> {
            // Closes only this screen, and nothing is passed back to the caller.
            finish();
        });
    }

    /**
     * Uses the same case-sensitive "QR" test as determineScanType, so the stored type is either
     * "QR Code" or "Barcode", and the content type shown on screen is not stored.
     * savedInstanceState is not consulted, so a recreated activity or an entry reopened from
     * history is inserted again with the current time.
     */
    private void saveToHistory() {
        // Determine the scan type based on format
        String type = scanFormat.contains("QR") ? "QR Code" : "Barcode";

        // Create a scan result object
        ScanResult result = new ScanResult(
                type,
                scanFormat,
                scanContent,
                System.currentTimeMillis()
        );

        // Save to database
        if (viewModel == null) {
            // The ViewModel is created directly for this activity instance, and this field is
            // assigned nowhere else.
            viewModel = new ScanResultViewModel(getApplication());
        }
        viewModel.insert(result);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back, finishing this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
