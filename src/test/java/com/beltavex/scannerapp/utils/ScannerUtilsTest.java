/*
 * Checks ScannerUtils' content-type detection at its edges, and its WiFi and UPI formatting when
 * fields are missing or unknown.
 */
package com.beltavex.scannerapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the result screen shows QR content by. */
@RunWith(RobolectricTestRunner.class)
public class ScannerUtilsTest {

    @Test
    public void detectsContentTypesAtTheirBoundaries() {
        assertEquals("Phone", ScannerUtils.detectContentType("0123456789"));
        // Ten digits count as a phone number but six fall back to plain text, while an empty
        // string gives Unknown rather than Text.
        assertEquals("Text", ScannerUtils.detectContentType("012345"));
        assertEquals("WiFi", ScannerUtils.detectContentType("WIFI:S:Home;;"));
        assertEquals("Contact", ScannerUtils.detectContentType("BEGIN:VCARD\nFN:Ann\nEND:VCARD"));
        assertEquals("Text", ScannerUtils.detectContentType("just some words"));
        assertEquals("Unknown", ScannerUtils.detectContentType(""));
    }

    @Test
    public void formatsWifiWithoutPasswordAndSkipsUnreadableUpiPairs() {
        // Fields may come in any order, and with no P field no password line is written.
        assertEquals("Network: Cafe\nSecurity: nopass\n",
                ScannerUtils.extractWifiCredentials("WIFI:T:nopass;S:Cafe;;"));
        // The empty pa value and the unrecognised x key add no line, leaving only the amount.
        assertEquals("UPI Payment Details:\nAmount: 5\n",
                ScannerUtils.formatUpiInfo("upi://pay?pa=&am=5&x=1"));
    }
}
