/*
 * Provides one process-wide Room database holding the scan_results table, built lazily on the
 * first request.
 */
package com.beltavex.scannerapp.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ScanResult.class}, version = 1, exportSchema = false)
public abstract class ScanResultDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "scan_result_database";
    private static ScanResultDatabase instance;

    public abstract ScanResultDao scanResultDao();

    // synchronized keeps two concurrent first calls from building two instances. The application
    // context is used so no activity is held. A schema version change drops and recreates the
    // tables instead of migrating them.
    public static synchronized ScanResultDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            ScanResultDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
