package com.beltavex.scannerapp.utils;

import android.net.Uri;
import android.util.Patterns;

import java.util.regex.Pattern;

public class ScannerUtils {

    // Content type constants
    public static final String CONTENT_URL = "URL";
    public static final String CONTENT_EMAIL = "Email";
    public static final String CONTENT_PHONE = "Phone";
    public static final String CONTENT_TEXT = "Text";
    public static final String CONTENT_WIFI = "WiFi";
    public static final String CONTENT_CONTACT = "Contact";
    public static final String CONTENT_UPI = "UPI Payment";
    public static final String CONTENT_UNKNOWN = "Unknown";

    // Type constants
    public static final String TYPE_QR = "QR Code";
    public static final String TYPE_BARCODE = "Barcode";

    // Patterns
    private static final Pattern URL_PATTERN = Patterns.WEB_URL;
    private static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
    private static final Pattern PHONE_PATTERN = Pattern.compile(
            "^\\+?[0-9]{10,15}$");
    private static final Pattern WIFI_PATTERN = Pattern.compile(
            "WIFI:(?:S|T|P|H):.*;", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONTACT_PATTERN = Pattern.compile(
            "BEGIN:VCARD", Pattern.CASE_INSENSITIVE);
    private static final Pattern UPI_PATTERN = Pattern.compile(
            "upi://pay\\?", Pattern.CASE_INSENSITIVE);

    /**
     * Detects the type of content from the scanned result
     * @param content The content string from scanning
     * @return String representing the content type
     */
    public static String detectContentType(String content) {
        if (content == null || content.isEmpty()) {
            return CONTENT_UNKNOWN;
        }

        // The first match wins, so the order of these checks decides overlaps. URL, email and
        // phone must match the whole string, while the last three only need to appear somewhere in
        // it.
        if (URL_PATTERN.matcher(content).matches()) {
            return CONTENT_URL;
        } else if (EMAIL_PATTERN.matcher(content).matches()) {
            return CONTENT_EMAIL;
        } else if (PHONE_PATTERN.matcher(content).matches()) {
            return CONTENT_PHONE;
        } else if (WIFI_PATTERN.matcher(content).find()) {
            return CONTENT_WIFI;
        } else if (CONTACT_PATTERN.matcher(content).find()) {
            return CONTENT_CONTACT;
        } else if (UPI_PATTERN.matcher(content).find()) {
            return CONTENT_UPI;
        } else {
            return CONTENT_TEXT;
        }
    }

    /**
     * Extracts WiFi network credentials from a WiFi QR code
     * Format: WIFI:T:WPA;S:SSID;P:PASSWORD;;
     */
    public static String extractWifiCredentials(String content) {
        // This prefix check is case-sensitive, unlike WIFI_PATTERN, so lowercase "wifi:" content
        // comes back unchanged.
        if (!content.startsWith("WIFI:")) {
            return content;
        }

        // Extract SSID, password and security type
        String ssid = extractValue(content, "S:");
        String password = extractValue(content, "P:");
        String security = extractValue(content, "T:");

        StringBuilder result = new StringBuilder();
        result.append("Network: ").append(ssid).append("\n");
        result.append("Security: ").append(security).append("\n");
        // An empty password is left out, but the Security line is always written, even when empty.
        if (!password.isEmpty()) {
            result.append("Password: ").append(password);
        }

        return result.toString();
    }

    /**
     * Helper method to extract values from WiFi QR code format
     */
    private static String extractValue(String content, String key) {
        // indexOf gives -1 when the key is absent, so startIndex becomes key.length() - 1 and
        // fails the next check. For "WIFI:T:WPA;S:Home;;" with key "S:", the value is "Home".
        int startIndex = content.indexOf(key) + key.length();
        if (startIndex < key.length()) return "";

        int endIndex = content.indexOf(";", startIndex);
        if (endIndex < 0) return "";

        return content.substring(startIndex, endIndex);
    }

    /**
     * Formats payment details from a UPI payment link
     */
    public static String formatUpiInfo(String content) {
        // UPI_PATTERN ignores case; here the link must also start the string.
        if (!UPI_PATTERN.matcher(content).lookingAt()) {
            return content;
        }

        // Extract UPI details
        String[] parts = content.substring("upi://pay?".length()).split("&");
        StringBuilder result = new StringBuilder();
        result.append("UPI Payment Details:\n");

        for (String part : parts) {
            // Keys ignore case and values are percent-decoded. A pair with an empty value or an
            // extra '=' does not split into exactly two parts and is skipped, and unknown keys are
            // ignored.
            String[] keyValue = part.split("=");
            if (keyValue.length == 2) {
                String key = keyValue[0].toLowerCase();
                String value = Uri.decode(keyValue[1]);

                switch (key) {
                    case "pa":
                        result.append("Payment Address: ").append(value).append("\n");
                        break;
                    case "pn":
                        result.append("Payee Name: ").append(value).append("\n");
                        break;
                    case "am":
                        result.append("Amount: ").append(value).append("\n");
                        break;
                    case "cu":
                        result.append("Currency: ").append(value).append("\n");
                        break;
                    case "tn":
                        result.append("Transaction Note: ").append(value).append("\n");
                        break;
                }
            }
        }

        return result.toString();
    }
}
