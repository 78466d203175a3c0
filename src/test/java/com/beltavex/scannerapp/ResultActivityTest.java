/*
 * Robolectric tests of ResultActivity, built from the SCAN_RESULT and SCAN_FORMAT extras that
 * MainActivity sends. They check how content is typed and formatted, what copy, share and open
 * start or show, and that each shown result is saved. Since saving uses the database,
 * TestSupport.closeDatabase runs after each test.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The result screen and its action bar's up arrow. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @After
    public void closeDatabase() throws ReflectiveOperationException {
        TestSupport.closeDatabase();
    }

    private static ResultActivity show(String content, String format) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("SCAN_RESULT", content)
                .putExtra("SCAN_FORMAT", format);
        // setup runs onCreate through onResume, so the screen is filled and the result saved.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsQrUrlWithOpenButton() {
        ResultActivity activity = show("https://example.com/page", "QR_CODE");
        assertEquals("QR_CODE", text(activity, R.id.formatTextView));
        // A web address in a QR code is typed URL and gets an open button.
        assertEquals("URL", text(activity, R.id.typeTextView));
        assertEquals("https://example.com/page", text(activity, R.id.contentTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.openButton).getVisibility());
        assertEquals("Scan Result", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void formatsWifiAndUpiAndTreatsOtherFormatsAsProducts() {
        ResultActivity wifi = show("WIFI:T:WPA;S:Home;P:secret;;", "QR_CODE");
        assertEquals("WiFi", text(wifi, R.id.typeTextView));
        // The T, S and P fields of the WiFi string become labelled lines, and WiFi gets no open
        // button.
        assertEquals("Network: Home\nSecurity: WPA\nPassword: secret", text(wifi, R.id.contentTextView));
        assertEquals(View.GONE, wifi.findViewById(R.id.openButton).getVisibility());

        ResultActivity upi = show("upi://pay?pa=shop@bank&pn=Shop&am=10", "QR_CODE");
        // The content check below expects every UPI line, the last one too, to end with a newline.
        assertEquals("UPI Payment", text(upi, R.id.typeTextView));
        assertEquals("UPI Payment Details:\nPayment Address: shop@bank\nPayee Name: Shop\nAmount: 10\n",
                text(upi, R.id.contentTextView));

        ResultActivity product = show("https://example.com", "EAN_13");
        // Any format other than QR_CODE counts as a product, even when the content is a URL.
        assertEquals("Product", text(product, R.id.typeTextView));
        assertEquals(View.GONE, product.findViewById(R.id.openButton).getVisibility());
    }

    @Test
    public void missingExtrasFinishWithToast() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("SCAN_RESULT", "text")).setup().get();
        // Only SCAN_RESULT is given and no SCAN_FORMAT, so the screen gives up.
        assertEquals("Invalid scan data", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyPutsRawContentOnClipboard() {
        ResultActivity activity = show("WIFI:T:WPA;S:Home;P:secret;;", "QR_CODE");
        activity.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the raw string, not the formatted WiFi text shown on screen.
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Content copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersChooserOfPlainText() {
        ResultActivity activity = show("hello", "QR_CODE");
        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Intent open(String content) {
        ResultActivity activity = show(content, "QR_CODE");
        activity.findViewById(R.id.openButton).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openStartsBrowserMailOrDialer() {
        Intent browser = open("example.com");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com", browser.getDataString());
        Intent mail = open("someone@example.com");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // An address with @ opens mail through a mailto: Uri.
        assertEquals("mailto:someone@example.com", mail.getDataString());
        Intent dialer = open("+441234567890");
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        // A leading + followed by digits opens the dialer.
        assertEquals("tel:+441234567890", dialer.getDataString());
    }

    @Test
    public void openWithNoAppShowsToast() {
        // With this set, starting an activity that nothing handles throws, as on a device, and the
        // screen turns that into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("someone@example.com");
        assertEquals("No app available to handle this action", ShadowToast.getTextOfLatestToast());
        open("example.com");
        // A browser failure has its own message.
        assertEquals("No browser app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAgainAndUpFinish() {
        ResultActivity activity = show("hello", "QR_CODE");
        activity.findViewById(R.id.scanAgainButton).performClick();
        assertTrue(activity.isFinishing());
        // A fresh screen is needed because the first one is already finishing.
        ResultActivity other = show("hello", "QR_CODE");
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void eachShownResultIsSaved() {
        show("https://example.com", "QR_CODE");
        show("4006381333931", "EAN_13");
        // Saving is asynchronous, so the test waits for both rows.
        TestSupport.waitUntil(() -> TestSupport.rows().split("\n").length == 2);
        // QR_CODE is stored as type QR Code and EAN_13 as Barcode, and the later scan is listed
        // first.
        assertEquals("Barcode|EAN_13|4006381333931\nQR Code|QR_CODE|https://example.com\n", TestSupport.rows());
    }
}
