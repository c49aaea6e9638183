/*
 * Defines the SQLite table T_WelfarementInfo for the storage library's DatabaseTable base:
 * column-name constants, a columns array, and the DDL that create() runs. The layout matches the
 * chat welfare table without a sender id: three required integer ids, descriptive text and URLs, a
 * real price, an enable flag and two timestamps with local datetime defaults. create() builds one
 * CREATE TABLE IF NOT EXISTS statement, logs it and runs it through db(). alter() only logs, so an
 * existing table keeps the schema it was first created with.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class WelfareInfoTable extends DatabaseTable {

    private static final String TAG = WelfareInfoTable.class.getCanonicalName();

    public static final String TABLE_NAME = "T_WelfarementInfo";

    /**
     * create() does not read this array; it appends each constant itself, so a new column has to
     * be added to both by hand.
     */
    public static String[] columns = {
            WelfarementInfoColumns._ID,
            WelfarementInfoColumns._ORIGINID,
            WelfarementInfoColumns._ORIGINNAME,
            WelfarementInfoColumns._KINDID,
            WelfarementInfoColumns._KINDNAME,
            WelfarementInfoColumns._TYPEID,
            WelfarementInfoColumns._TYPENAME,
            WelfarementInfoColumns._KEYWORD,
            WelfarementInfoColumns._DESCRIPTION,
            WelfarementInfoColumns._URL,
            WelfarementInfoColumns._THUMBNAILURL,
            WelfarementInfoColumns._THUMBNAILURL,
            WelfarementInfoColumns._PRICE,
            WelfarementInfoColumns._ENABLE,
            WelfarementInfoColumns._CREATETIME,
            WelfarementInfoColumns._UPDATETIME
    };

    /**
     * Extends BaseColumns, whose _ID is also "_id"; the _ID declared here hides it with the same
     * value.
     */
    public interface WelfarementInfoColumns extends BaseColumns {

        static final String _ID = "_id";

        static final String _ORIGINID = "welfarementInfo_originId";

        static final String _ORIGINNAME = "welfareInfo_originName";

        static final String _KINDID = "welfarementInfo_kindId";

        static final String _KINDNAME = "welfareInfo_kindName";

        static final String _TYPEID = "welfarementInfo_typeId";

        static final String _TYPENAME = "welfareInfo_typeName";

        static final String _KEYWORD = "welfarementInfo_keyword";

        static final String _DESCRIPTION = "welfarementInfo_description";

        static final String _URL = "welfarementInfo_url";

        static final String _THUMBNAILURL = "welfarementInfo_thumbnailUrl";

        static final String _PRICE = "welfarementInfo_price";

        static final String _ENABLE = "welfarementInfo_enable";

        static final String _CREATETIME = "welfarementInfo_createTime";

        static final String _UPDATETIME = "welfarementInfo_updateTime";

        /**
         * These typed members are interface fields, which Java makes public static final constants
         * with these initial values; they hold no per-row data.
         */
        Long id = null;

        Long originId = null;

        String originName = null;

        Long kindId = null;

        String kindName = null;

        Long typeId = null;

        String typeName = null;

        String keyword = null;

        String description = null;

        String url = null;

        String thumbnailUrl = null;

        float price = 0.0f;

        boolean enable = false;

        Timestamp createTime = null;

        Timestamp updateTime = null;
    }

    /**
     * Logs the version pair and changes nothing for any pair, so a column added to create() never
     * reaches a table that already exists.
     */
    @Override
    public void alter(int oldVersion, int newVersion) {
        JLog.d(TAG,"DB version update, oldversion:" + oldVersion + ", newVersion:" + newVersion);
        if (oldVersion == newVersion) {
            JLog.d(TAG,"version is identical, no update needed");
        }
    }

    @Override
    public void create() {
        JLog.d(TAG,"create Welfare table " + TABLE_NAME);
        StringBuffer buffToCreate = new StringBuffer();
        // IF NOT EXISTS lets create() run again without error and leaves an existing table and its
        // rows as they are.
        buffToCreate.append("CREATE TABLE IF NOT EXISTS");
        buffToCreate.append(" ");
        buffToCreate.append(TABLE_NAME);
        buffToCreate.append("(");
        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._ID);
        buffToCreate.append(" ");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        buffToCreate.append("integer PRIMARY KEY autoincrement,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._ORIGINID);
        buffToCreate.append(" ");
        // Not null with no default, like the kind and type ids below, so any insert must supply
        // all three or it fails.
        buffToCreate.append("integer not null,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._ORIGINNAME);
        buffToCreate.append(" ");
        // SQLite does not enforce the declared length, so longer text is stored whole.
        buffToCreate.append("varchar(50),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._KINDID);
        buffToCreate.append(" ");
        buffToCreate.append("integer not null,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._KINDNAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._TYPEID);
        buffToCreate.append(" ");
        buffToCreate.append("integer not null,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._TYPENAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._KEYWORD);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._DESCRIPTION);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(120),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._URL);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(1024),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._THUMBNAILURL);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(1024),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._PRICE);
        buffToCreate.append(" ");
        // REAL affinity stores the price as a floating-point number.
        buffToCreate.append("real,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._ENABLE);
        buffToCreate.append(" ");
        // Defaults to 0 when an insert gives no enable value.
        buffToCreate.append("integer  DEFAULT 0,");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._CREATETIME);
        buffToCreate.append(" ");
        // When an insert gives no value, SQLite fills in local text of the form YYYY-MM-DD
        // HH:MM:SS. A writer that stores epoch milliseconds leaves digits instead, so a reader
        // must handle both forms.
        buffToCreate.append("TimeStamp  DEFAULT (datetime('now','localtime')),");

        buffToCreate.append(WelfareInfoTable.WelfarementInfoColumns._UPDATETIME);
        buffToCreate.append(" ");
        // SQLite applies a DEFAULT only on insert; an update keeps the stored time unless it sets
        // a new one.
        buffToCreate.append("TimeStamp  DEFAULT (datetime('now','localtime'))");

        buffToCreate.append(");");
        buffToCreate.append(" ");
        JLog.d(TAG,buffToCreate.toString());
        // call create method to create database table
        db().execSQL(buffToCreate.toString());
    }

    @Override
    public String name() {
        // Returns TABLE_NAME, the same constant used in the CREATE statement.
        return TABLE_NAME;
    }
}
