/*
 * Implements the BaseDao operations for one SQLite table, named at construction, and gets each
 * database from the shared DatabaseHelper. Subclasses supply the two conversions:
 * getContentValuesFromEntity for writes and getWholeEntityFromCursor for reads, and every list
 * query passes its rows through the latter. Rows are addressed by the _id column. Most writes run
 * between beginTransaction and endTransaction with setTransactionSuccessful in between, so a
 * thrown exception rolls the change back. Cursors opened here are closed in finally blocks, except
 * the one executeSql hands to its caller.
 */
package com.zalrotia.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDaoImpl<T extends DBEntity> implements BaseDao<T> {

    /**
     * 表名
     */
    public String tableName;

    /**
     * Supplies the readable and writable databases; every operation fetches its database from it
     * again instead of keeping one.
     */
    private DatabaseHelper dbHelpler;

    public BaseDaoImpl(String tableName, DatabaseHelper dbHelpler) {
        super();
        this.tableName = tableName;
        this.dbHelpler = dbHelpler;
    }

    @Override
    public void clearTable() {
        // The delete runs inside a transaction, so it removes either all rows or none.
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("delete from " + this.tableName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long count() {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, tableName);
    }

    /**
     * 
     * 获取表记录条数
     * 
     * @param whereClause eg: "a=? AND b=? AND c!=?"
     * @return The number of rows in the table. 行数
     */
    public long count(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        // For example, "a=? AND b=?" on table T gives "select count(*) from T where a=? AND b=?",
        // with whereArgs bound in order. An empty or null clause counts every row.
        StringBuilder whereSql = new StringBuilder();
        // 该方法不允许传where 关键字
        if (!TextUtils.isEmpty(whereClause)) {
            whereSql.append(" where ").append(whereClause);
        }
        long returnCount = 0;
        String sql = "select count(*) from " + this.tableName + whereSql.toString();
        returnCount = DatabaseUtils.longForQuery(db, sql, whereArgs);
        return returnCount;
    }

    @Override
    public void coverTable(List<T> entityList) {
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();

        long[] ids = new long[entityList.size()];
        db.beginTransaction();
        try {
            // Deleting and reinserting in one transaction means an exception from any insert
            // restores the previous contents, because endTransaction then runs without success
            // being set.
            db.execSQL("delete from " + this.tableName);
            for (int i = 0, len = entityList.size(); i < len; i++) {
                T entity = entityList.get(i);
                ContentValues values = getContentValuesFromEntity(entity);
                ids[i] = db.insert(this.tableName, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(long dbId) {
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();
        db.beginTransaction();
        int i = 0;
        try {
            // dbId is bound as a string argument. The result is the number of rows deleted, which
            // is 0 when no row has that _id.
            i = db.delete(this.tableName, "_id=?", new String[] { dbId + "" });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return i;
    }

    @Override
    public void executeSQL(SQLiteDatabase db, String sql) {
        // This runs on the database passed in, not on dbHelpler, and without a transaction;
        // execSQL returns no rows.
        db.execSQL(sql);
    }

    @Override
    public Cursor executeSql(String sql, String[] whereArgs) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        // The returned cursor stays open, and the caller must close it.
        return db.rawQuery(sql, whereArgs);
    }

    @Override
    public T findById(long dbId) {
        T entity = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
            // Selects every column of the row with that _id; when no row matches, entity stays
            // null.
            cursor = db.query(this.tableName, null, "_id=?", new String[] { dbId + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                entity = getWholeEntityFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    /**
     * 按多个列条件查询第一条记录
     */
    @Override
    public T findSimply(String[] columeNames, String[] conditions) {

        StringBuilder params = new StringBuilder();

        // Builds one "column=?" test per name, joined by AND; for example, {"a","b"} gives "a=?
        // AND b=?". conditions must hold one value per name, in the same order.
        for (int i = 0; i < columeNames.length; i++) {
            if (i != 0) {
                params.append(" AND ");
            }
            params.append(columeNames[i]).append("=?");
        }
        T entity = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
            // The limit "1" returns at most one row; with no order clause, SQLite decides which
            // match comes back.
            cursor = db.query(this.tableName, null, params.toString(), conditions, null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                entity = getWholeEntityFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    @Override
    public List<T> getAll() {
        // Passing -1 for both page values selects the branch with no limit, so every row is loaded
        // into memory.
        return queryForPage(-1, -1, true);
    }

    /**
     * 
     * 将实体类转换为ContentValues
     * 
     * @param entity
     * @return
     */
    public abstract ContentValues getContentValuesFromEntity(T entity);

    /**
     * 
     * 根据游标当前行构造一个实体类
     * 
     * @param cursor
     * @return
     */
    public abstract T getWholeEntityFromCursor(Cursor cursor);

    @Override
    public long insert(T entity) {
        long row = 0;
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = getContentValuesFromEntity(entity);
            row = db.insert(this.tableName, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            row = 0;
        } finally {
            db.endTransaction();
        }
        return row;
    }

    @Override
    public long[] insertAll(List<T> entityList) {
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();

        long[] ids = new long[entityList.size()];
        db.beginTransaction();
        try {
            for (int i = 0, len = entityList.size(); i < len; i++) {
                T item = entityList.get(i);
                ContentValues values = getContentValuesFromEntity(item);
                // Each id is the insert result for the entity at the same index, or -1 if that row
                // failed. An exception rolls back every insert and propagates to the caller.
                ids[i] = db.insert(this.tableName, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    @Override
    public boolean isContain(String columeName, String condition) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();

        // Only _id is selected, with limit 1, because existence needs just one row. columeName is
        // placed in the SQL text, while condition is bound as an argument.
        Cursor c = db.query(this.tableName, new String[] { "_id" }, columeName + "=?", new String[] { condition }, null, null, null, "1");
        boolean isExist = (c != null && c.moveToFirst());
        if (c != null) {
            c.close();
        }
        return isExist;
    }

    @Override
    public boolean isContain(String[] columeNames, String[] conditions) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        boolean isExist = false;
        StringBuilder params = new StringBuilder();

        for (int i = 0; i < columeNames.length; i++) {
            if (i != 0) {
                params.append(" AND ");
            }
            params.append(columeNames[i]).append("=?");
        }
        // Uses the same AND-joined "column=?" clause as findSimply.
        Cursor c = db.query(this.tableName, new String[] { "_id" }, params.toString(), conditions, null, null, null, "1");

        if (c != null && c.moveToFirst()) {
            isExist = true;
        }
        if (c != null) {
            c.close();
        }
        return isExist;
    }

    @Override
    public List<T> queryForPage(int currPage, int pageSize, boolean isdesc) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        Cursor cursor = null;
        List<T> entityList = null;
        try {
            // A limit applies only when both values differ from -1. The limit string is "currPage
            // , pageSize", which SQLite reads as offset then count; for example, 20 and 10 skip 20
            // rows and return up to 10.
            if (currPage != -1 && pageSize != -1) {
                if (isdesc) {
                    cursor = db.query(tableName, null, null, null, null, null, "_id asc", currPage + " , " + pageSize);
                } else {
                    cursor = db.query(tableName, null, null, null, null, null, "_id desc", currPage + " , " + pageSize);
                }
            } else {
                if (isdesc) {
                    cursor = db.query(tableName, null, null, null, null, null, "_id asc");
                } else {
                    cursor = db.query(tableName, null, null, null, null, null, "_id desc");
                }
            }
            if (cursor != null) {
                entityList = new ArrayList<T>();
                // Calling moveToNext from the initial position before the first row visits every
                // row. A null entity from the subclass aborts the whole query with
                // IllegalArgumentException, and the finally block still closes the cursor.
                while (cursor.moveToNext()) {
                    T entity = getWholeEntityFromCursor(cursor);
                    if (entity == null) {
                        throw new IllegalArgumentException("create entity from cursor is null");
                    }
                    entityList.add(entity);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }

    @Override
    public List<T> queryForPage(int currPage, int pageSize, boolean isdesc, String columeName, String[] conditions) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        Cursor cursor = null;
        List<T> entityList = null;
        try {
            // columeName is passed as the whole selection, for example "type=?" with conditions
            // {"x"}; the limit works as in the overload above.
            if (currPage != -1 && pageSize != -1) {
                if (isdesc) {
                    cursor = db.query(tableName, null, columeName, conditions, null, null, "_id asc", currPage + " , " + pageSize);
                } else {
                    cursor = db.query(tableName, null, columeName, conditions, null, null, "_id desc", currPage + " , " + pageSize);
                }
            } else {
                if (isdesc) {
                    cursor = db.query(tableName, null, columeName, conditions, null, null, "_id asc");
                } else {
                    cursor = db.query(tableName, null, columeName, conditions, null, null, "_id desc");
                }
            }
            if (cursor != null) {
                entityList = new ArrayList<T>();
                while (cursor.moveToNext()) {
                    T entity = getWholeEntityFromCursor(cursor);
                    if (entity == null) {
                        throw new IllegalArgumentException("create entity from cursor is null");
                    }
                    entityList.add(entity);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }

    /**
     * 通过自定义查询返回实体集合
     * 
     * @param sql
     * @param parms
     * @return
     */
    @Override
    public List<T> queryForPage(String sql, String[] parms) {
        SQLiteDatabase db = this.dbHelpler.getReadableDatabase();
        Cursor cursor = null;
        List<T> entityList = null;
        try {
            // sql is executed as given, so its result columns must be the ones
            // getWholeEntityFromCursor reads.
            cursor = db.rawQuery(sql, parms);
            if (cursor != null) {
                entityList = new ArrayList<T>();
                while (cursor.moveToNext()) {
                    T entity = getWholeEntityFromCursor(cursor);
                    if (entity == null) {
                        throw new IllegalArgumentException("create entity from cursor is null");
                    }
                    entityList.add(entity);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entityList;
    }

    /**
     * 执行一个SQL，判断表是否存在
     */
    @Override
    public boolean tableExist() {
        Cursor c = null;
        boolean isExit = false;
        try {
            // Counts the sqlite_master entries of type table with this name, binding the trimmed
            // name as the argument.
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            c = dbHelpler.getReadableDatabase().rawQuery(sql, new String[] { tableName.trim() });
            if (c.moveToNext()) {
                if (c.getInt(0) > 0) {
                    isExit = true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as the database failing to open, is reported as false.
            return isExit;
        } finally {
            if (c != null)
                c.close();
        }
        return isExit;
    }

    @Override
    public int update(T entity) {
        SQLiteDatabase db = this.dbHelpler.getWritableDatabase();
        db.beginTransaction();
        int rowsAffected = 0;
        try {
            ContentValues values = getContentValuesFromEntity(entity);
            // The row is matched on _id using the entity's getDbId(); 0 rows affected means no row
            // had that id.
            rowsAffected = db.update(this.tableName, values, "_id=?", new String[] { entity.getDbId() + "" });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowsAffected;
    }

}
