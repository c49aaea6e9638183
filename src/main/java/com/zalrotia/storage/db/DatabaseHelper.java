/*
 * Opens the SQLite database through SQLiteOpenHelper and hands all schema work to the
 * DatabaseTable list. When the database is created, each table is bound to it and then created. On
 * any version change, each table is bound and then altered with the old and new versions.
 */
package com.zalrotia.storage.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    
    public List<DatabaseTable> tables;

    /**
     * 数据库版本号和表格数
     */
    public DatabaseHelper(Context context, String name, int version, List<DatabaseTable> tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    /**
     * synchronized makes concurrent callers on this helper open the database one at a time.
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (tables != null) {
            for (DatabaseTable table : tables) {
                table.bindDatabase(db);
                table.create();
            }
        }

    }

    @SuppressLint("Override")
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing a downgrade to onUpgrade replaces the platform default, which throws. alter then
        // receives oldVersion greater than newVersion, for example 3 and 2.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * 当前数据库版本不对则调用此Upgrade方法
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (tables != null) {
            for (DatabaseTable table : tables) {
                table.bindDatabase(db);
                table.alter(oldVersion, newVersion);
            }
        }

    }

}
