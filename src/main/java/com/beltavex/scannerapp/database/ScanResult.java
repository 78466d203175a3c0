/*
 * Holds one row of scan_results as immutable fields set in the constructor; only the generated id
 * can be changed.
 */
package com.beltavex.scannerapp.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved scan, a row of scan_results. Room fills in the id on insert.
 */
@Entity(tableName = "scan_results")
public class ScanResult {
    /**
     * The id stays 0 until the row is inserted; with autoGenerate, 0 tells Room to assign the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private final String type;
    private final String format;
    private final String content;
    /**
     * Milliseconds since the epoch, as the history tests format it through Date.
     */
    private final long timestamp;

    public ScanResult(String type, String format, String content, long timestamp) {
        this.type = type;
        this.format = format;
        this.content = content;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
