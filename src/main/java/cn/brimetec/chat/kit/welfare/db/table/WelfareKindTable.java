/*
 * Defines the SQLite schema of the welfare kind table: its name, its column names and the
 * statement that creates it. create() builds a CREATE TABLE statement from the column constants
 * and runs it through the db() connection from the base class, and alter() is the hook for version
 * changes. WelfareKindTableDao reads and writes rows through the same constants.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class WelfareKindTable extends DatabaseTable {
    private static final String TAG = WelfareKindTable.class.getName();

    public static final String TABLE_NAME = "T_WelfarementKind"; //表名
    /**
     * 表字段定义
     */
    public static String[] columns = new String[]{
            WelfarementKindColumns._ID,
            WelfarementKindColumns._NAME,
            WelfarementKindColumns._DESCRIPTION,
            WelfarementKindColumns._ENABLE,
            WelfarementKindColumns._CREATETIME,
            WelfarementKindColumns._UPDATETIME
    };

    /**
     * BaseColumns already defines _ID as "_id"; the constant here hides it with the same value.
     */
    public interface WelfarementKindColumns extends BaseColumns {

        public static final String _ID = "_id"; //ID
        public static final String _NAME = "welfarementKind_name"; //分类名称
        public static final String _DESCRIPTION = "welfarementKind_description"; //描述
        public static final String _ENABLE = "welfarementKind_enable"; //是否有效，0表示无效，1表示有效
        public static final String _CREATETIME = "welfarementKind_createTime"; //创建时间，默认系统当前时间
        public static final String _UPDATETIME = "welfarementKind_updateTime"; //修改时间，默认系统当前时间

        /**
         * Interface fields are implicitly public, static and final, so these are fixed constants,
         * not per-row state.
         */
        Long id = null;
        String name = null;
        String description = null;
        boolean enable = false;
        Timestamp createTime = null;
        Timestamp updateTime = null;
    }

    @Override
    public String name() {
        return WelfareKindTable.TABLE_NAME;
    }

    @Override
    public void alter(int preVersion, int newVersion) {
        // Runs no SQL in either branch; the equality test only adds a log line, so an existing
        // table keeps its layout across any version change.
        JLog.d(TAG, "DB version update, oldversion:" + preVersion+", newVersion:"+ newVersion);
        if (preVersion == newVersion) {
            JLog.d(TAG, "version is identical, no update needed");
        }
    }

    @Override
    public void create() {
        JLog.d(TAG, "create Welfare table "+name());

        StringBuilder CREATE_WELFAREKIND_TABLE = new StringBuilder();
        // IF NOT EXISTS turns a repeat call into a no-op instead of an error. A row inserted
        // without enable gets 0 (disabled), and missing times get the current local time as
        // "YYYY-MM-DD HH:MM:SS" text, the form the DAO hands to Timestamp.valueOf.
        CREATE_WELFAREKIND_TABLE.append("CREATE TABLE IF NOT EXISTS ")
                .append(name()).append("(")
                .append(WelfarementKindColumns._ID).append(" integer PRIMARY KEY autoincrement,")
                .append(WelfarementKindColumns._NAME).append(" varchar(50),")
                .append(WelfarementKindColumns._DESCRIPTION).append(" varchar(120),")
                .append(WelfarementKindColumns._ENABLE).append(" integer ")
                .append(" DEFAULT 0,")
                .append(WelfarementKindColumns._CREATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime')),")
                .append(WelfarementKindColumns._UPDATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime'))")
                .append("); ");

        // The statement is logged before it runs, so it is in the log even when execSQL throws.
        JLog.d(TAG, CREATE_WELFAREKIND_TABLE.toString());
        db().execSQL(CREATE_WELFAREKIND_TABLE.toString());
    }

}
