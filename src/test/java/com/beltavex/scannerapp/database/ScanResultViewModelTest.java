/*
 * Drives ScanResultViewModel on the test's main thread the way the screens do: it observes
 * LiveData, inserts, searches and deletes. Writes finish off the main thread, so every check polls
 * through TestSupport.waitUntil until the observed list reads as expected. The database singleton
 * is dropped after each test.
 */
package com.beltavex.scannerapp.database;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.beltavex.scannerapp.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The view model's calls, as the screens make them. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultViewModelTest {

    @After
    public void closeDatabase() throws ReflectiveOperationException {
        // Without this, the next test would reuse a database tied to this test's application.
        TestSupport.closeDatabase();
    }

    /** Observes the LiveData and gives its latest list as the contents, joined by commas. */
    private static StringBuilder watch(LiveData<List<ScanResult>> data) {
        StringBuilder seen = new StringBuilder();
        Observer<List<ScanResult>> observer = results -> {
            List<String> contents = new ArrayList<>();
            for (ScanResult result : results) {
                contents.add(result.getContent());
            }
            // Clearing first keeps only the latest emission, so the builder always reads as the
            // current list.
            seen.setLength(0);
            seen.append(String.join(",", contents));
        };
        data.observeForever(observer);
        return seen;
    }

    private static void waitFor(StringBuilder seen, String expected) {
        TestSupport.waitUntil(() -> seen.toString().equals(expected));
    }

    @Test
    public void insertSearchDeleteAndDeleteById() {
        ScanResultViewModel viewModel = new ScanResultViewModel(RuntimeEnvironment.getApplication());
        StringBuilder all = watch(viewModel.getAllScanResults());
        viewModel.insert(new ScanResult("QR Code", "QR_CODE", "https://a.example", 1000));
        viewModel.insert(new ScanResult("Barcode", "EAN_13", "4006381333931", 2000));
        // Timestamps 2000 and 1000 put the barcode row first, because lists come newest first.
        waitFor(all, "4006381333931,https://a.example");

        viewModel.setSearchQuery("QR");
        StringBuilder found = watch(viewModel.getSearchResults());
        // Only the row saved with QR in its type and format matches; an empty query then brings
        // back both rows.
        waitFor(found, "https://a.example");
        viewModel.setSearchQuery("");
        waitFor(found, "4006381333931,https://a.example");

        List<ScanResult> rows = new ArrayList<>();
        viewModel.getAllScanResults().observeForever(rows::addAll);
        TestSupport.waitUntil(() -> rows.size() == 2);
        // rows holds the first full list, barcode first. Deleting rows.get(0) leaves the QR row,
        // and rows.get(1) supplies that row's id for deleteById.
        viewModel.delete(rows.get(0));
        waitFor(all, "https://a.example");
        viewModel.deleteById(rows.get(1).getId());
        waitFor(all, "");
    }
}
