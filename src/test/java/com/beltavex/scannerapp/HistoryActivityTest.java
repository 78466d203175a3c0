/*
 * Robolectric tests of HistoryActivity over a real database filled through ScanResultRepository.
 * Inserts, loads, searches and deletes finish off the main thread, so every step waits with
 * TestSupport.waitUntil for the rows or views it expects before asserting. withTwoScans stores two
 * scans of different type, format and time, and returns the activity once both rows are on screen.
 * TestSupport.closeDatabase runs after each test.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.scannerapp.database.ScanResult;
import com.beltavex.scannerapp.database.ScanResultRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The history screen lists, searches, reopens and deletes saved scans. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static final long OLDER = 1_700_000_000_000L;
    /**
     * Ten minutes after OLDER, so the two rows can sort only one way.
     */
    private static final long NEWER = 1_700_000_600_000L;

    @After
    public void closeDatabase() throws ReflectiveOperationException {
        TestSupport.closeDatabase();
    }

    private static HistoryActivity withTwoScans() {
        ScanResultRepository repository = new ScanResultRepository(RuntimeEnvironment.getApplication());
        // The older scan goes in first, so newest-first order reverses the insertion order.
        repository.insert(new ScanResult("QR Code", "QR_CODE", "https://a.example", OLDER));
        repository.insert(new ScanResult("Barcode", "EAN_13", "4006381333931", NEWER));
        // rows() ends each row with a newline. Two rows split into two parts because split drops
        // the trailing empty string.
        TestSupport.waitUntil(() -> TestSupport.rows().split("\n").length == 2);
        // The activity is built only after both rows are stored, so its first load sees both.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitForRows(activity, 2);
        return activity;
    }

    private static RecyclerView list(HistoryActivity activity) {
        return activity.findViewById(R.id.historyRecyclerView);
    }

    private static void waitForRows(HistoryActivity activity, int count) {
        // Both counts are checked because getChildAt needs the rows laid out, not just held by the
        // adapter.
        TestSupport.waitUntil(() -> list(activity).getAdapter().getItemCount() == count
                && list(activity).getChildCount() == count);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsScansNewestFirst() {
        HistoryActivity activity = withTwoScans();
        View first = list(activity).getChildAt(0);
        assertEquals("EAN_13", text(first, R.id.formatTextView));
        assertEquals("Barcode", text(first, R.id.typeTextView));
        assertEquals("4006381333931", text(first, R.id.contentTextView));
        // The expected date uses the same pattern and default locale, so the check holds in any
        // locale and time zone.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(NEWER)),
                text(first, R.id.timestampTextView));
        assertEquals("https://a.example", text(list(activity).getChildAt(1), R.id.contentTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyHistoryTextView).getVisibility());
    }

    @Test
    public void showsEmptyTextWithoutScans() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TextView empty = activity.findViewById(R.id.emptyHistoryTextView);
        // The empty state appears only after the asynchronous load reports no rows.
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_history), empty.getText().toString());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void searchFiltersByFormatOrContentAndClearingShowsAll() throws InterruptedException {
        HistoryActivity activity = withTwoScans();
        EditText search = activity.findViewById(R.id.searchEditText);
        // EAN matches only the format EAN_13, and later a.example matches only the URL's content,
        // which shows both fields are searched.
        search.setText("EAN");
        waitForRows(activity, 1);
        assertEquals("4006381333931", text(list(activity).getChildAt(0), R.id.contentTextView));
        search.setText("a.example");
        TestSupport.waitUntil(() -> list(activity).getChildCount() == 1
                && text(list(activity).getChildAt(0), R.id.contentTextView).equals("https://a.example"));
        // Cleared before this search's rows arrive: they must not replace the full list later.
        search.setText("4006");
        search.setText("");
        waitForRows(activity, 2);
        // Gives a late result of the 4006 search time to arrive; idling then runs anything it
        // posted before the count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingRowReopensResult() {
        HistoryActivity activity = withTwoScans();
        // Child 1 is the older QR scan, since the list shows the newest first.
        list(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://a.example", intent.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", intent.getStringExtra("SCAN_FORMAT"));
    }

    @Test
    public void deleteButtonRemovesRow() {
        HistoryActivity activity = withTwoScans();
        list(activity).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        waitForRows(activity, 1);
        // The database, not just the list, loses the EAN row.
        assertEquals("QR Code|QR_CODE|https://a.example\n", TestSupport.rows());
        assertEquals("https://a.example", text(list(activity).getChildAt(0), R.id.contentTextView));
    }

    @Test
    public void deleteDuringSearchKeepsTheListFiltered() throws InterruptedException {
        HistoryActivity activity = withTwoScans();
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("EAN");
        waitForRows(activity, 1);
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        Set<Integer> shownCounts = new HashSet<>();
        // Records the item count at every full data change made after the filtered list shows one
        // row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shownCounts.add(adapter.getItemCount());
            }
        });
        list(activity).getChildAt(0).findViewById(R.id.deleteButton).performClick();
        waitForRows(activity, 0);
        // Waits out any late reload, and idling then delivers it to the observer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QR Code|QR_CODE|https://a.example\n", TestSupport.rows());
        // The other scan, which doesn't match, is never shown, not even for a moment.
        assertEquals(Collections.singleton(0), shownCounts);
    }

    @Test
    public void upArrowFinishes() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // android.R.id.home is the action bar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
