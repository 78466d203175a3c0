/*
 * Builds the splash screen through a full setup and checks its name and version text, with no
 * other screen opened yet. It then moves the main looper's clock forward by three seconds so the
 * delayed launch runs. After that it expects the scanner screen to be started and the splash to be
 * finishing.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher shows the app and its version, then opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsVersionThenOpensScanner() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Scanner App", ((TextView) splash.findViewById(R.id.appNameTextView)).getText().toString());
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.versionTextView)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor advances the paused main looper's clock and runs every message posted with a
        // delay of up to three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
