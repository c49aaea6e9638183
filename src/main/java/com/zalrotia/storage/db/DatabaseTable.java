/*
 * Base for one SQLite table: subclasses give its name plus create and upgrade steps, and
 * bindDatabase must supply the database before create, alter or drop run SQL.
 */
package com.zalrotia.storage.db;

import android.database.sqlite.SQLiteDatabase;

abstract public class DatabaseTable {

    public DatabaseTable() {
    }

    public abstract void create();
    public abstract void alter(int oldVersion, int newVersion);
    public abstract String name();

    private SQLiteDatabase database;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    final protected SQLiteDatabase db() {
        return database;
    }

    public void drop() {
        String sql = new SimpleSqlStatementBuilder()
                .dropTable(name())
                .toString();
        db().execSQL(sql);
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances of the same concrete subclass are equal, so a set holds one per table
        // type.
        return !(obj == null || !(obj instanceof DatabaseTable))
                && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
