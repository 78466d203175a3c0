/*
 * Holds helpers the Robolectric tests share: a polling wait that drains the main looper, a direct
 * read of the scan_results table, a reset of the database singleton, and a QR image generator.
 * Room writes on background threads and delivers LiveData on the main thread, so tests observe
 * results through waitUntil. closeDatabase belongs in an @After method so each test's application
 * gets its own database.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;

import com.beltavex.scannerapp.database.ScanResultDatabase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared by the tests: waiting for Room, reading its table, and making code images. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Room works off the main thread and posts back to it: idle the main looper until done. */
    public static void waitUntil(BooleanSupplier condition) {
        // Each pass tests the condition before checking the deadline, so a condition that became
        // true during the last idle still returns instead of failing.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep lets Room's worker threads make progress before the next idle
                // pass delivers their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The saved rows, newest first, as "type|format|content". */
    public static String rows() {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = ScanResultDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase()
                .query("SELECT type, format, content FROM scan_results ORDER BY timestamp DESC")) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append('|').append(c.getString(1)).append('|')
                        .append(c.getString(2)).append('\n');
            }
        }
        return rows.toString();
    }

    /** The database is a static singleton that outlives each test's application: drop it. */
    public static void closeDatabase() throws ReflectiveOperationException {
        Field instance = ScanResultDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ScanResultDatabase database = (ScanResultDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        // Clearing the field makes the next getInstance call build a new database for the current
        // application.
        instance.set(null, null);
    }

    public static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set modules become opaque black and all other pixels opaque white, filling the
                // whole 200 by 200 bitmap.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }
}
