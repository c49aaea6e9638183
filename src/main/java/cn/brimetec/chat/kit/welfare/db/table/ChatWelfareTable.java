/*
 * Defines the SQLite table T_ChatWelfare for the storage library's DatabaseTable base: the
 * column-name constants, a columns array of those names, and the DDL that create() runs.
 * ChatWelfareTableDao keys its reads and writes on the same ChatWelfareColumns constants, so the
 * DDL and the DAO change together when a constant changes. alter() only logs, so a table that
 * already exists keeps the column names and types it was first created with.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class ChatWelfareTable extends DatabaseTable {

    private static final String TAG = ChatWelfareTable.class.getCanonicalName();

    public static final String TABLE_NAME = "T_ChatWelfare";

    /**
     * create() does not read this array; it appends each constant itself, so the two lists are
     * kept in step by hand.
     */
    public static String[] columns = {
            ChatWelfareColumns._ID,
            ChatWelfareColumns._ORIGINID,
            ChatWelfareColumns._ORIGINNAME,
            ChatWelfareColumns._KINDID,
            ChatWelfareColumns._KINDNAME,
            ChatWelfareColumns._TYPEID,
            ChatWelfareColumns._TYPENAME,
            ChatWelfareColumns._KEYWORD,
            ChatWelfareColumns._DESCRIPTION,
            ChatWelfareColumns._URL,
            ChatWelfareColumns._THUMBNAILURL,
            ChatWelfareColumns._THUMBNAILURL,
            ChatWelfareColumns._PRICE,
            ChatWelfareColumns._SENDERID,
            ChatWelfareColumns._ENABLE,
            ChatWelfareColumns._CREATETIME,
            ChatWelfareColumns._UPDATETIME
    };

    /**
     * Extends BaseColumns, whose _ID is also "_id"; the _ID declared here hides it with the same
     * value.
     */
    public interface ChatWelfareColumns extends BaseColumns {

        static final String _ID = "_id";

        static final String _ORIGINID = "welfarementInfo_originId";

        static final String _ORIGINNAME = "chatWelfare_originName";

        static final String _KINDID = "chatWelfare_kindId";

        static final String _KINDNAME = "chatWelfare_kindName";

        static final String _TYPEID = "chatWelfare_typeId";

        static final String _TYPENAME = "chatWelfare_typeName";

        static final String _KEYWORD = "chatWelfare_keyword";

        static final String _DESCRIPTION = "chatWelfare_description";

        static final String _URL = "chatWelfare_url";

        static final String _THUMBNAILURL = "chatWelfare_thumbnailUrl";

        static final String _PRICE = "chatWelfare_price";

        static final String _SENDERID = "chatWelfare_senderId";

        static final String _ENABLE = "chatWelfare_enable";

        static final String _CREATETIME = "chatWelfare_createTime";

        static final String _UPDATETIME = "chatWelfare_updateTime";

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

        String senderId = null;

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
        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._ID);
        buffToCreate.append(" ");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; an _id supplied by the
        // DAO is used as given.
        buffToCreate.append("integer PRIMARY KEY autoincrement,");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._ORIGINID);
        buffToCreate.append(" ");
        // Not null with no default, like the kind and type ids below: an insert whose
        // ContentValues lack this key fails, and the DAO leaves the key out whenever the entity
        // field is null.
        buffToCreate.append("integer not null,");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._ORIGINNAME);
        buffToCreate.append(" ");
        // SQLite does not enforce the declared length, so longer text is stored whole.
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._KINDID);
        buffToCreate.append(" ");
        buffToCreate.append("integer not null,");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._KINDNAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._TYPEID);
        buffToCreate.append(" ");
        buffToCreate.append("integer not null,");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._TYPENAME);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._KEYWORD);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(50),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._DESCRIPTION);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(120),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._URL);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(1024),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._THUMBNAILURL);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(1024),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._PRICE);
        buffToCreate.append(" ");
        // REAL affinity holds a double; the DAO reads it back with getFloat, which narrows it to
        // float precision.
        buffToCreate.append("real,");

        buffToCreate.append(ChatWelfareColumns._SENDERID);
        buffToCreate.append(" ");
        buffToCreate.append("varchar(20),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._ENABLE);
        buffToCreate.append(" ");
        // Defaults to 0, which the DAO reads as false because only a stored 1 maps to true.
        buffToCreate.append("integer  DEFAULT 0,");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._CREATETIME);
        buffToCreate.append(" ");
        // The default writes local-time text such as "2024-01-01 12:00:00". The DAO writes epoch
        // milliseconds and reads back either form.
        buffToCreate.append("TimeStamp  DEFAULT (datetime('now','localtime')),");

        buffToCreate.append(ChatWelfareTable.ChatWelfareColumns._UPDATETIME);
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

    /**
     * Returns the same TABLE_NAME that ChatWelfareTableDao passes to its base class.
     */
    @Override
    public String name() {
        return TABLE_NAME;
    }
}
