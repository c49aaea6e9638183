/*
 * Defines the SQLite schema of the welfare origin table: its name, its column names and the CREATE
 * TABLE statement. create() builds that statement from the column constants and executes it
 * through the db() connection from the base class, and alter() is called on version changes.
 * WelfareOriginTableDao uses the same constants to read and write rows.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class WelfareOriginTable extends DatabaseTable {
    private static final String TAG = WelfareOriginTable.class.getName();

    public static final String TABLE_NAME = "T_WelfarementOrigin"; //表名
    /**
     * 表字段定义
     */
    public static String[] columns = new String[]{
            WelfarementOriginColumns._ID,
            WelfarementOriginColumns._NAME,
            WelfarementOriginColumns._DESCRIPTION,
            WelfarementOriginColumns._ENABLE,
            WelfarementOriginColumns._CREATETIME,
            WelfarementOriginColumns._UPDATETIME
    };

    /**
     * The _ID here has the same value as the one inherited from BaseColumns and hides it.
     */
    public interface WelfarementOriginColumns extends BaseColumns {

        public static final String _ID = "_id"; //ID
        public static final String _NAME = "welfarementOrigin_name"; //来源名称
        public static final String _DESCRIPTION = "welfarementOrigin_description"; //描述
        public static final String _ENABLE = "welfarementOrigin_enable"; //是否有效，0表示无效，1表示有效
        public static final String _CREATETIME = "welfarementOrigin_createTime"; //创建时间，默认系统当前时间
        public static final String _UPDATETIME = "welfarementOrigin_updateTime"; //修改时间，默认系统当前时间

        /**
         * Interface fields are implicitly public, static and final, so these are fixed constants,
         * not fields of a row.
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
        return WelfareOriginTable.TABLE_NAME;
    }

    @Override
    public void alter(int preVersion, int newVersion) {
        // No SQL runs in either branch; the comparison only adds a log line, so a version change
        // leaves an existing table as it is.
        JLog.d(TAG, "DB version update, oldversion:" + preVersion+", newVersion:"+ newVersion);
        if (preVersion == newVersion) {
            JLog.d(TAG, "version is identical, no update needed");
        }
    }

    @Override
    public void create() {
        JLog.d(TAG, "create Welfare table "+name());

        StringBuilder CREATE_WELFAREORIGIN_TABLE = new StringBuilder();
        // IF NOT EXISTS makes a second call harmless. Rows inserted without enable get 0, and rows
        // without times get the current local time as "YYYY-MM-DD HH:MM:SS" text, which the DAO
        // parses through Timestamp.valueOf.
        CREATE_WELFAREORIGIN_TABLE.append("CREATE TABLE IF NOT EXISTS ")
                .append(name()).append("(")
                .append(WelfarementOriginColumns._ID).append(" integer PRIMARY KEY autoincrement,")
                .append(WelfarementOriginColumns._NAME).append(" varchar(50),")
                .append(WelfarementOriginColumns._DESCRIPTION).append(" varchar(120),")
                .append(WelfarementOriginColumns._ENABLE).append(" integer ")
                .append(" DEFAULT 0,")
                .append(WelfarementOriginColumns._CREATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime')),")
                .append(WelfarementOriginColumns._UPDATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime'))")
                .append("); ");

        // The statement is logged before execSQL, so it is recorded even when execution throws.
        JLog.d(TAG, CREATE_WELFAREORIGIN_TABLE.toString());
        db().execSQL(CREATE_WELFAREORIGIN_TABLE.toString());
    }

}
