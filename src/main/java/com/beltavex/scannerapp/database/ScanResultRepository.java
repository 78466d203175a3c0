/*
 * Wraps the DAO so that writes run on a background thread while reads are handed out as Room
 * LiveData. Each repository gets the shared database, creates the newest-first list once and
 * returns that same object to every caller; each search builds a new LiveData.
 */
package com.beltavex.scannerapp.database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanResultRepository {
    private final ScanResultDao scanResultDao;
    private final LiveData<List<ScanResult>> allScanResults;
    // A single thread, shared by every repository, runs writes one at a time, in submission
    // order, off the main thread where Room refuses queries.
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public ScanResultRepository(Application application) {
        ScanResultDatabase database = ScanResultDatabase.getInstance(application);
        scanResultDao = database.scanResultDao();
        allScanResults = scanResultDao.getAllScanResults();
    }

    /**
     * Returns at once and the insert runs later on the executor. A caller reading straight
     * afterwards may not see the row yet; the LiveData picks it up once it is written.
     */
    public void insert(ScanResult scanResult) {
        executorService.execute(() -> scanResultDao.insert(scanResult));
    }

    public void delete(ScanResult scanResult) {
        executorService.execute(() -> scanResultDao.delete(scanResult));
    }

    public void deleteById(int id) {
        executorService.execute(() -> scanResultDao.deleteById(id));
    }

    public LiveData<List<ScanResult>> getAllScanResults() {
        return allScanResults;
    }

    public LiveData<List<ScanResult>> searchScanResults(String query) {
        return scanResultDao.searchScanResults(query);
    }
}
