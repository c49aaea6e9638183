/*
 * Gives WelfareTypeDbService its storage by delegating to a WelfareTypeTableDao created from the
 * DatabaseHelper in the constructor. Reads return null when the table is missing and otherwise
 * page by an offset of pageIndex * pageSize. matchListByKeyword is the only method that builds SQL
 * itself. It adds up one LIKE test per word against welfarementType_description into a weight,
 * drops rows scoring 0 and sorts the rest by weight, highest first. Writes insert entities one at
 * a time through the DAO.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareTypeEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareTypeDbService;
import cn.brimetec.chat.kit.welfare.db.table.WelfareTypeTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class WelfareTypeDbServiceImpl extends DbService implements WelfareTypeDbService {
    private static final String TAG = WelfareTypeDbServiceImpl.class.getName();
    /**
     * Assigned in the constructor before any method can run; most methods here use it.
     */
    private WelfareTypeTableDao dao = null;
    public WelfareTypeDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        JLog.d(TAG, "create service obj for WelfareTypeDbService");
        dao = new WelfareTypeTableDao(helper);
    }

    /**
     * Counts over rows with isInDistrict = 1 and point_trackTime in the given range, with both
     * timestamps written into the SQL as text. It yields the first column of the first row, or 0
     * when no row comes back or any exception is thrown.
     */
    private double sum(String columnName, Timestamp startTime, Timestamp endTime) {
        try {
            String sql = "select count('" + columnName + "') as c from " + dao.tableName.trim() + " where isInDistrict = 1 and point_trackTime between " + startTime + " and  " + endTime;
            Cursor cursor = dao.executeSql(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getDouble(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 清空所有
     */
    @Override
    public void clearTable() {
        dao.clearTable();
    }

    /**
     * 覆盖
     */
    @Override
    public void coverTable(List<WelfareTypeEntity> itemList) {
        dao.coverTable(itemList);
    }

    @Override
    public int deleteWelfareTypeList(int id) {
        return dao.delete(id);
    }

    @Override
    public List<WelfareTypeEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }
        StringBuffer formula = new StringBuffer();
        // With pageSize 20 and pageIndex 0 this is "limit 0,20", the first 20 rows; pageIndex 3
        // gives "limit 60,20".
        String condition = " order by weight desc limit " + pageIndex * pageSize + "," + pageSize;
        for (int i = 0; i < words.length; i++) {
            // quotes are doubled so a keyword cannot break out of the SQL literal
            formula.append("(T_WelfarementType.welfarementType_description like '%" + words[i].trim().replace("'", "''") + "%' || '%')");
            formula.append(" + ");
        }
        // Each term ends in " + ". Cutting the last two characters drops "+ " and the ")" closes
        // the "( " opened in the select. No word gives "( 0)", which no row matches.
        formula = formula.length() > 0 ? new StringBuffer(formula.substring(0, formula.length() - 2) + ")") : new StringBuffer("0)");

        // The weight alias from the select list is usable in the where clause because SQLite
        // resolves it there.
        String sql = "SELECT  * , ( " + formula + " AS weight " +
                "FROM T_WelfarementType where weight > 0" + condition;
        Cursor cursor = dao.executeSql(sql, null);
        List<WelfareTypeEntity> list = new ArrayList<WelfareTypeEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WelfareTypeEntity pt = dao.getWholeEntityFromCursor(cursor);
                // A null entity ends the call with IllegalArgumentException, so one unreadable row
                // means no results at all.
                if (pt == null) {
                    throw new IllegalArgumentException("create entity from cursor is null");
                }
                list.add(pt);
            }
            cursor.close();
        }

        // An empty list here means no description matched; null means the table does not exist.
        return list;
    }

    @Override
    public List<WelfareTypeEntity> queryEnableList(int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }

        // The filter column is welfarementType_enable, matched against "1", with a 0-based
        // offset of pageSize * pageIndex.
        return dao.queryForPage(pageSize * pageIndex, pageSize, true,
                "welfarementType_enable = ?", new String[]{"1"});
    }

    @Override
    public WelfareTypeEntity queryEntity(long id) {
        return dao.findById(id);
    }

    @Override
    public List<WelfareTypeEntity> queryList(String condition, String[] args) {
        // No paging is applied by this method itself; condition and args are handed to the DAO as
        // written by the caller.
        if (dao.tableExist())
            return dao.queryForPage(-1, -1, true, condition, args);
        return null;
    }

    @Override
    public List<WelfareTypeEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }
        // The keyword is bound as given and matched on welfarementType_name, so wildcards must
        // be supplied by the caller.
        return dao.queryForPage(pageIndex * pageSize, pageSize, true,
                "welfarementType_name like ?", new String[]{keyword});
    }

    @Override
    public int updateWelfareType(int id) {
        return 0;
    }

    /**
     * 写入数据库
     *
     * @param infoList
     */
    @Override
    public void writeListToDb(List<WelfareTypeEntity> infoList) {
        // Inserts run in list order, one DAO call each; a null list throws NullPointerException
        // and an empty one does nothing.
        for (WelfareTypeEntity entity : infoList) {
            dao.insert(entity);
        }
    }

    /**
     * 写入数据库
     *
     * @param model
     */
    @Override
    public void writeToDb(WelfareTypeEntity model) {
        // A single insert through the DAO, with no check for an existing row first.
        dao.insert(model);
    }
}
