/*
 * Defines the SQLite table T_ConsumeGoods for the storage library's DatabaseTable base:
 * column-name constants, a columns array, and the create() DDL whose names ConsumeGoodsTableDao
 * keys on. create() builds one CREATE TABLE IF NOT EXISTS statement, logs it and runs it through
 * db(); running it again leaves an existing table untouched. alter() only logs, so a table that
 * already exists keeps its first schema. No column here is declared not null, so an insert with
 * any subset of the fields succeeds.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class ConsumeGoodsTable extends DatabaseTable {

    private static final String TAG = ConsumeGoodsTable.class.getCanonicalName();

    public static final String TABLE_NAME = "T_ConsumeGoods";

    /**
     * create() does not read this array; it appends each constant itself, so the two lists are
     * kept in step by hand.
     */
    public static String[] columns = {
            ConsumeGoodsColumns._ID,
            ConsumeGoodsColumns._NAME,
            ConsumeGoodsColumns._CURRENCYID,
            ConsumeGoodsColumns._CURRENCYNAME,
            ConsumeGoodsColumns._COUNT,
            ConsumeGoodsColumns._ENABLE,
            ConsumeGoodsColumns._CREATETIME,
            ConsumeGoodsColumns._UPDATETIME
    };

    /**
     * _ID repeats BaseColumns._ID's value "_id"; the typed members after the names are interface
     * fields, which Java makes static final constants, not row data.
     */
    public interface ConsumeGoodsColumns extends BaseColumns {

        static final String _ID = "_id";

        static final String _NAME = "consumeGoods_name";

        static final String _CURRENCYID = "consumeGoods_currencyId";

        static final String _CURRENCYNAME = "consumeGoods_currencyName";

        static final String _COUNT = "consumeGoods_count";

        static final String _ENABLE = "consumeGoods_enable";

        static final String _CREATETIME = "consumeGoods_createTime";

        static final String _UPDATETIME = "consumeGoods_updateTime";

        Long id = null;

        String name = null;

        Long currencyId = null;

        String currencyName = null;

        int count = 0;

        boolean enable = false;

        Timestamp createTime = null;

        Timestamp updateTime = null;
    }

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
        buffToCreate.append("CREATE TABLE IF NOT EXISTS");
        buffToCreate.append(" ");
        buffToCreate.append(TABLE_NAME);
        buffToCreate.append("(");
        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._ID);
        buffToCreate.append(" ");
        buffToCreate.append("integer PRIMARY KEY autoincrement,");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._NAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYID);
        buffToCreate.append(" ");
        // Defaults to 0, the same value the DAO treats as unset and never writes, so a row
        // inserted without a currency id reads back as 0.
        buffToCreate.append("integer DEFAULT 0,");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYNAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._COUNT);
        buffToCreate.append(" ");
        // Defaults to 0, though the DAO always supplies a count.
        buffToCreate.append("integer DEFAULT 0,");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._ENABLE);
        buffToCreate.append(" ");
        buffToCreate.append("integer  DEFAULT 0,");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._CREATETIME);
        buffToCreate.append(" ");
        // The default is local datetime text, while the DAO writes epoch milliseconds; it reads
        // back either form.
        buffToCreate.append("TimeStamp  DEFAULT (datetime('now','localtime')),");

        buffToCreate.append(ConsumeGoodsTable.ConsumeGoodsColumns._UPDATETIME);
        buffToCreate.append(" ");
        // SQLite applies a DEFAULT only on insert; an update keeps the stored time unless the
        // entity carries a new one.
        buffToCreate.append("TimeStamp  DEFAULT (datetime('now','localtime'))");

        buffToCreate.append(");");
        buffToCreate.append(" ");
        JLog.d(TAG,buffToCreate.toString());
        // call create method to create database table
        db().execSQL(buffToCreate.toString());
    }

    @Override
    public String name() {
        // Returns the same TABLE_NAME that ConsumeGoodsTableDao passes to its base class.
        return TABLE_NAME;
    }
}
