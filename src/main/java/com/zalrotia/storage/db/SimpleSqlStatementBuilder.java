/*
 * Builds SQLite statement text as plain strings. The outer builder hands out a select, drop or
 * create builder for a named table. Each of these is configured by chained calls and rendered by
 * toString. Table names, fields and clause text are copied into the output exactly as given. Only
 * the create builder checks its columns, when it renders.
 */
package com.zalrotia.storage.db;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 数据库创建类
 */

public final class SimpleSqlStatementBuilder {

    public SimpleSqlStatementBuilder() {
    }

    public DropStatementBuilder dropTable(String name) {
        return new DropStatementBuilder(name);
    }

    public CreateStatementBuilder createTable(String name) {
        return new CreateStatementBuilder(name);
    }

    public SelectStatementBuilder selectFrom(String name) {
        return new SelectStatementBuilder(name);
    }

    public static class SelectStatementBuilder {

        private final String tableName;
        /**
         * Starts as the single wildcard "*"; pick replaces it on first use and appends after that.
         */
        private ArrayList<String> selection = new ArrayList<String>();
        private String where, orderBy;

        private SelectStatementBuilder(String tableName) {
            this.tableName = tableName;
            selection.add("*");
        }

        public SelectStatementBuilder pickAll() {
            selection.clear();
            selection.add("*");
            return this;
        }

        public SelectStatementBuilder pick(String... fields) {
            // Drops the wildcard only when it is the sole entry, so pick("a") then pick("b") gives
            // "a, b", and pickAll then pick removes the "*" again; pick() with no arguments on a
            // fresh builder leaves the list empty, giving "SELECT  FROM t;".
            if (selection.size() == 1 && selection.get(0).equals("*")) {
                selection.clear();
            }
            for (int i = 0; i < fields.length; i++) {
                selection.add(fields[i]);
            }
            return this;
        }

        /**
         * A second non-null call throws rather than combining clauses; passing null leaves the
         * clause unset, so a later call is still allowed.
         */
        public SelectStatementBuilder where(String whereClause) {
            if (where != null) {
                throw new UnsupportedOperationException("WHERE clause can be set only once.");
            }
            where = whereClause;
            return this;
        }

        /**
         * The suffix goes after the whole string, so orderByAsc("a, b") gives "a, b ASC"; it
         * shares orderBy's single-use check.
         */
        public SelectStatementBuilder orderByAsc(String fieldNames) {
            return orderBy(fieldNames + " ASC");
        }

        public SelectStatementBuilder orderByDesc(String fieldNames) {
            return orderBy(fieldNames + " DESC");
        }

        public SelectStatementBuilder orderBy(String expression) {
            if (orderBy != null) {
                throw new UnsupportedOperationException("ORDER BY clause can be set only once.");
            }
            this.orderBy = expression;
            return this;
        }

        /**
         * Example: selectFrom("t").pick("id").where("id > 1").orderByDesc("id") renders "SELECT id
         * FROM t WHERE id > 1 ORDER BY id DESC;".
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT ");
            stringBuilder.append(TextUtils.join(", ", selection));
            stringBuilder.append(" FROM ");
            stringBuilder.append(tableName);
            if (where != null) {
                stringBuilder.append(" WHERE ");
                stringBuilder.append(where);
            }
            if (orderBy != null) {
                stringBuilder.append(" ORDER BY ");
                stringBuilder.append(orderBy);
            }
            return stringBuilder.append(';').toString();
        }

    }

    public static class DropStatementBuilder {

        private final String tableName;

        private DropStatementBuilder(String tableName) {
            this.tableName = tableName;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // IF EXISTS makes dropping a table that is not there a no-op rather than an error.
            stringBuilder.append("DROP TABLE IF EXISTS ");
            stringBuilder.append(tableName);
            stringBuilder.append(';');
            return stringBuilder.toString();
        }

    }

    public static class CreateStatementBuilder {

        private final String tableName;
        /**
         * Each names at most one column; setting it again replaces the previous name, and a name
         * matching no added field adds nothing to the output.
         */
        private String pkField, aiField;
        private ArrayList<String> fieldNames;
        private ArrayList<SqliteField> fieldTypes;

        private CreateStatementBuilder(String tableName) {
            this.tableName = tableName;
            this.fieldNames = new ArrayList<String>();
            this.fieldTypes = new ArrayList<SimpleSqlStatementBuilder.SqliteField>();
        }

        /**
         * Runs at the start of toString, so rendering a table with no fields throws
         * IllegalStateException there instead of producing "CREATE TABLE IF NOT EXISTS t();".
         */
        private void assertInvariant() {
            if (fieldNames.size() != fieldTypes.size()) {
                throw new IllegalStateException(
                        "Number of field names should equal to number of field types.");
            }
            if (fieldNames.size() == 0) {
                throw new IllegalStateException("A table should have at least one column.");
            }
        }

        public CreateStatementBuilder autoincrement(String fieldName) {
            this.aiField = fieldName;
            return this;
        }

        public CreateStatementBuilder field(String fieldName, SqliteField type) {
            fieldNames.add(fieldName);
            fieldTypes.add(type);
            return this;
        }

        public CreateStatementBuilder pk(String fieldName) {
            this.pkField = fieldName;
            return this;
        }

        @Override
        public String toString() {
            assertInvariant();
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
            stringBuilder.append(tableName);
            stringBuilder.append('(');
            final int numOfFields = fieldNames.size();
            for (int i = 0; i < numOfFields; i++) {
                // The separator goes after every column but the last, so no trailing comma comes
                // before the closing parenthesis.
                boolean isLastField = i == numOfFields - 1;
                String fieldName = fieldNames.get(i);
                SqliteField type = fieldTypes.get(i);
                // Compared with equals on the field name, so a null pk or autoincrement name never
                // matches. One column may get both suffixes: field("id",
                // INTEGER).pk("id").autoincrement("id") gives "CREATE TABLE IF NOT EXISTS t(id
                // INTEGER PRIMARY KEY AUTOINCREMENT);".
                boolean isPkField = fieldName.equals(this.pkField);
                boolean isAiField = fieldName.equals(this.aiField);
                stringBuilder.append(fieldName);
                stringBuilder.append(' ');
                stringBuilder.append(type.toString());
                if (isPkField) {
                    stringBuilder.append(" PRIMARY KEY");
                }
                if (isAiField) {
                    stringBuilder.append(" AUTOINCREMENT");
                }
                if (!isLastField) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append(");");
            return stringBuilder.toString();
        }
    }

    /**
     * The constant's name is written directly into the column definition as its type, e.g. "name
     * TEXT".
     */
    public static enum SqliteField {
                                    NULL,
                                    INTEGER,
                                    REAL,
                                    TEXT,
                                    BLOB;
    }
}
