/*
 * Shows the splash layout with the app's version, then after a fixed delay starts the scanner and
 * finishes itself.
 */
package com.beltavex.scannerapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.beltavex.scannerapp.databinding.ActivitySplashBinding;

/**
 * The launcher: shows the logo, name, tagline and version for a moment, then opens the scanner.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Two seconds, in milliseconds, before the scanner opens.
     */
    private static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // With versionName 1.2, the text reads Version 1.2.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versionTextView.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from the scanner doesn't
            // return here.
            finish();
        }, SPLASH_DELAY_MS);
    }
}
