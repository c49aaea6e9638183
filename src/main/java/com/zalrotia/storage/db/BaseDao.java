/*
 * Declares the generic data-access operations on one table of DBEntity rows, with each record
 * identified by a long database id; BaseDaoImpl implements them on SQLite.
 */
package com.zalrotia.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface BaseDao<T extends DBEntity> {

    void clearTable();

    long count();

    /**
     * Replaces the table's contents with objList; BaseDaoImpl runs the delete and all the inserts
     * in one transaction.
     */
    void coverTable(List<T> objList);

    /**
     * 
     * 根据id删除记录
     * 
     * @param dbId
     */
    int delete(long dbId);
    
    void executeSQL(SQLiteDatabase db, String sql);

    /**
     * Returns an open Cursor, which the caller must close.
     */
    Cursor executeSql(String sql, String[] whereArgs);

    T findById(long dbId);

    T findSimply(String[] columeNames, String[] conditions);

    List<T> getAll();

    /**
     * 
     * 创建一行记录
     * 
     * @param objectEntity
     * @return
     */
    long insert(T objectEntity);

    /**
     * Returns one id per entity, in list order.
     */
    long[] insertAll(List<T> objEntityList);

    /**
     * 
     * 获取表中是否存在指定列等于给定值的记录
     * 
     * @param columeName
     * @param conditions
     */
    boolean isContain(String columeName, String conditions);

    boolean isContain(String[] columeNames, String[] conditions);

    List<T> queryForPage(int currPage, int pageSize, boolean isdesc);

    List<T> queryForPage(int currPage, int pageSize, boolean isdesc, String columeName, String[] conditions);

    List<T> queryForPage(String sql, String[] parms);

    // 判断表是否存在
    boolean tableExist();

    /**
     * 
     * 根据id保存记录
     * 
     * @param objEntity
     */
    int update(T objEntity);
}
