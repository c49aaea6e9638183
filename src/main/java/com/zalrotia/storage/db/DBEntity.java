package com.zalrotia.storage.db;

import java.io.Serializable;

/**
 * Base of every stored entity: dbId is the row's "_id" that BaseDaoImpl.update matches on.
 */
public class DBEntity implements Serializable {
    /**
     * Stays 0 until setDbId is given the row's id.
     */
    private long dbId;

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }
}
