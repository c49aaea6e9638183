package com.zalrotia.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Holds one static helper and its opened databases for the process. init is idempotent: only the
 * first call's name, version and tables take effect, until closeDataBaseHelper.
 */
public class DataBaseHelperUtil {
    
    private static DatabaseHelper dbHelper;
    private static SQLiteDatabase writableDatabase;
    private static SQLiteDatabase readableDatabase;
    
    /**
     * The fields are reset to null, so a later init call opens the database again.
     */
    public static void closeDataBaseHelper() {
        try {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper = null;
        writableDatabase = null;
        readableDatabase = null;
    }

    public static SQLiteDatabase getReadableDatabase() {
        return readableDatabase;
    }

    public static SQLiteDatabase getWritableDatabase() {
        return writableDatabase;
    }

    public static void init(Context ctx, String databaseName, int databaseVersion, List<DatabaseTable> tables) {
        if (dbHelper == null) {
            // The constructor does not open the database; the getWritableDatabase call below
            // triggers onCreate/onUpgrade.
            dbHelper = new DatabaseHelper(ctx, databaseName, databaseVersion, tables);
        }
        if (writableDatabase == null) {
            writableDatabase = dbHelper.getWritableDatabase();
        }
        if (readableDatabase == null) {
            readableDatabase = dbHelper.getReadableDatabase();
        }
    }
    
}
