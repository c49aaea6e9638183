/*
 * Holds a DatabaseHelper passed in at construction, and exposes it through a getter and a setter
 * that can swap it later.
 */
package com.zalrotia.storage.db;

/**
 * 数据库服务类
 */
public class DbService {
    private DatabaseHelper dbHelpler;

    /**
     * 实例化方法
     */
    public DbService(DatabaseHelper dbHelpler) {
        super();
        this.dbHelpler = dbHelpler;
    }

    public DatabaseHelper getDbHelpler() {
        return dbHelpler;
    }

    public void setDbHelpler(DatabaseHelper dbHelpler) {
        this.dbHelpler = dbHelpler;
    }

}
