/*
 * Defines the SQLite schema of the welfare type table, whose rows also carry the id of a welfare
 * kind. create() builds the CREATE TABLE statement from the column constants and executes it
 * through the db() connection from the base class, and alter() is the version-change hook.
 * WelfareTypeTableDao uses the same constants for all its reads and writes.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.provider.BaseColumns;

import cn.brimetec.chat.kit.utils.JLog;

import com.zalrotia.storage.db.DatabaseTable;

import java.sql.Timestamp;

public class WelfareTypeTable extends DatabaseTable {
    private static final String TAG = WelfareTypeTable.class.getName();

    public static final String TABLE_NAME = "T_WelfarementType"; //表名
    /**
     * 表字段定义
     */
    public static String[] columns = new String[]{
            WelfarementTypeColumns._ID,
            WelfarementTypeColumns._KIND_ID,
            WelfarementTypeColumns._NAME,
            WelfarementTypeColumns._DESCRIPTION,
            WelfarementTypeColumns._ENABLE,
            WelfarementTypeColumns._CREATETIME,
            WelfarementTypeColumns._UPDATETIME
    };

    /**
     * The _ID constant has the same value as the one from BaseColumns and hides it.
     */
    public interface WelfarementTypeColumns extends BaseColumns {

        public static final String _ID = "_id"; //ID
        /**
         * Unlike the other columns, this name starts with an underscore; the DAO uses this
         * constant, so reads and writes stay consistent.
         */
        public static final String _KIND_ID = "_welfarementType_kindId"; //所属分类ID
        public static final String _NAME = "welfarementType_name"; //类型名称
        public static final String _DESCRIPTION = "welfarementType_description"; //描述
        public static final String _ENABLE = "welfarementType_enable"; //是否有效，0表示无效，1表示有效
        public static final String _CREATETIME = "welfarementType_createTime"; //创建时间，默认系统当前时间
        public static final String _UPDATETIME = "welfarementType_updateTime"; //修改时间，默认系统当前时间

        /**
         * Interface fields are implicitly public, static and final, so these are fixed constants,
         * not per-row values.
         */
        Long id = null;
        Long kindId = null;
        String name = null;
        String description = null;
        boolean enable = false;
        Timestamp createTime = null;
        Timestamp updateTime = null;
    }

    @Override
    public String name() {
        return TABLE_NAME;
    }

    @Override
    public void alter(int preVersion, int newVersion) {
        // Neither branch runs SQL; the equality test only picks an extra log line, so an existing
        // table keeps its columns across versions.
        JLog.d(TAG, "DB version update, oldversion:" + preVersion+", newVersion:"+ newVersion);
        if (preVersion == newVersion) {
            JLog.d(TAG, "version is identical, no update needed");
        }
    }

    @Override
    public void create() {
        JLog.d(TAG, "create Welfare table "+name());

        StringBuilder CREATE_WELFARETYPE_TABLE = new StringBuilder();
        // IF NOT EXISTS lets create() run again without error. The kind id defaults to 0 and no
        // foreign key is declared, so SQLite does not check that the kind exists. Defaults give
        // enable 0 and "YYYY-MM-DD HH:MM:SS" local-time text for both times.
        CREATE_WELFARETYPE_TABLE.append("CREATE TABLE IF NOT EXISTS ")
                .append(name()).append("(")
                .append(WelfarementTypeColumns._ID).append(" integer PRIMARY KEY autoincrement,")
                .append(WelfarementTypeColumns._KIND_ID).append(" integer DEFAULT 0,")
                .append(WelfarementTypeColumns._NAME).append(" varchar(50),")
                .append(WelfarementTypeColumns._DESCRIPTION).append(" varchar(120),")
                .append(WelfarementTypeColumns._ENABLE).append(" integer ")
                .append(" DEFAULT 0,")
                .append(WelfarementTypeColumns._CREATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime')),")
                .append(WelfarementTypeColumns._UPDATETIME).append(" TimeStamp ")
                .append(" DEFAULT (datetime('now','localtime'))")
                .append("); ");

        // The statement is logged first, so it can be seen even when execSQL throws.
        JLog.d(TAG, CREATE_WELFARETYPE_TABLE.toString());
        db().execSQL(CREATE_WELFARETYPE_TABLE.toString());
    }

}
