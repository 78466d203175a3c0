/*
 * Gives screens a handle on scan results that survives lifecycle changes. Writes pass straight
 * through to the repository. The string set with setSearchQuery picks which list is observed: a
 * null or empty query maps back to the full newest-first list, and any other text maps to a
 * filtered query.
 */
package com.beltavex.scannerapp.database;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

public class ScanResultViewModel extends AndroidViewModel {
    private final ScanResultRepository repository;
    private final LiveData<List<ScanResult>> allScanResults;
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    public ScanResultViewModel(Application application) {
        super(application);
        repository = new ScanResultRepository(application);
        allScanResults = repository.getAllScanResults();
    }

    public void insert(ScanResult scanResult) {
        repository.insert(scanResult);
    }

    public void delete(ScanResult scanResult) {
        repository.delete(scanResult);
    }

    public void deleteById(int id) {
        repository.deleteById(id);
    }

    public LiveData<List<ScanResult>> getAllScanResults() {
        return allScanResults;
    }

    /**
     * setValue must run on the main thread, as LiveData requires.
     */
    public void setSearchQuery(String query) {
        searchQuery.setValue(query);
    }

    /**
     * Builds a new switchMap LiveData on every call, so callers should observe a single instance.
     * It emits nothing until setSearchQuery has been called at least once.
     */
    public LiveData<List<ScanResult>> getSearchResults() {
        return Transformations.switchMap(searchQuery, query -> {
            if (query == null || query.isEmpty()) {
                return allScanResults;
            } else {
                return repository.searchScanResults(query);
            }
        });
    }
}
