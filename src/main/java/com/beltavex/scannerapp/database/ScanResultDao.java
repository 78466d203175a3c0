/*
 * Declares the Room queries for the scan_results table: insert and delete by entity, delete by id,
 * and two reads sorted newest first that come back as LiveData and emit again when the table
 * changes.
 */
package com.beltavex.scannerapp.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ScanResultDao {
    @Insert
    void insert(ScanResult result);

    @Delete
    void delete(ScanResult result);

    @Query("DELETE FROM scan_results WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM scan_results ORDER BY timestamp DESC")
    LiveData<List<ScanResult>> getAllScanResults();

    /**
     * Substring match across three columns; a % or _ inside the query acts as a wildcard.
     */
    @Query("SELECT * FROM scan_results WHERE format LIKE '%' || :query || '%' OR type LIKE '%' || :query || '%' OR content LIKE '%' || :query || '%' ORDER BY timestamp DESC")
    LiveData<List<ScanResult>> searchScanResults(String query);
}
