/*
 * Wraps a WelfareOriginTableDao, built from the DatabaseHelper passed to the constructor, and
 * passes the WelfareOriginDbService calls on to it. Paged reads turn pageSize and pageIndex into a
 * row offset of pageIndex * pageSize before calling the DAO. The read methods return null, not an
 * empty list, when the table does not exist. Keyword matching builds its own SQL that scores each
 * row by how many of the words its description contains and returns the highest scores first.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareOriginEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareOriginDbService;
import cn.brimetec.chat.kit.welfare.db.table.WelfareOriginTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class WelfareOriginDbServiceImpl extends DbService implements WelfareOriginDbService {
    private static final String TAG = WelfareOriginDbServiceImpl.class.getName();
    /**
     * Set once in the constructor; most methods below use it.
     */
    private WelfareOriginTableDao dao = null;
    public WelfareOriginDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        JLog.d(TAG, "create service obj for WelfareOriginDbService");
        dao = new WelfareOriginTableDao(helper);
    }

    /**
     * Runs one aggregate query over rows with isInDistrict = 1 and point_trackTime between the two
     * timestamps, which are written into the SQL as their toString text. It returns the first
     * column of the first row, or 0 when there is no row or the query throws.
     */
    private double sum(String columnName, Timestamp startTime, Timestamp endTime) {
        Cursor cursor = null;
        try {
            String sql = "select count('" + columnName + "') as c from " + dao.tableName.trim() + " where isInDistrict = 1 and point_trackTime between " + startTime + " and  " + endTime;
            cursor = dao.executeSql(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getDouble(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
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
    public void coverTable(List<WelfareOriginEntity> itemList) {
        dao.coverTable(itemList);
    }

    @Override
    public int deleteWelfareOriginList(int id) {
        return dao.delete(id);
    }

    @Override
    public List<WelfareOriginEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }
        StringBuffer formula = new StringBuffer();
        // Offset first, then count: pageSize 10 and pageIndex 2 give "limit 20,10", which is rows
        // 21 to 30 with pageIndex counted from 0.
        String condition = " order by weight desc limit " + pageIndex * pageSize + "," + pageSize;
        for (int i = 0; i < words.length; i++) {
            // quotes are doubled so a keyword cannot break out of the SQL literal
            formula.append("(T_WelfarementOrigin.welfarementOrigin_description like '%" + words[i].trim().replace("'", "''") + "%' || '%')");
            formula.append(" + ");
        }
        // Each term ends in " + ". Cutting the last two characters drops "+ " and the ")" closes
        // the "( " opened in the select. For example, two words give "( (t1) + (t2) )";
        // no word gives "( 0)", which no row matches.
        formula = formula.length() > 0 ? new StringBuffer(formula.substring(0, formula.length() - 2) + ")") : new StringBuffer("0)");

        // SQLite allows the where clause to refer to the weight alias from the select list, which
        // keeps only rows matching at least one word.
        String sql = "SELECT  * , ( " + formula + " AS weight " +
                "FROM T_WelfarementOrigin where weight > 0" + condition;
        Cursor cursor = dao.executeSql(sql, null);
        List<WelfareOriginEntity> list = new ArrayList<WelfareOriginEntity>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                WelfareOriginEntity pt = dao.getWholeEntityFromCursor(cursor);
                // A row the DAO cannot turn into an entity aborts the whole call instead of being
                // skipped.
                if (pt == null) {
                    throw new IllegalArgumentException("create entity from cursor is null");
                }
                list.add(pt);
            }
            cursor.close();
        }

        // Empty when nothing matches, which callers can tell apart from the null returned for a
        // missing table.
        return list;
    }

    @Override
    public List<WelfareOriginEntity> queryEnableList(int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }

        // Only rows whose welfarementOrigin_enable equals "1" are returned, at the same 0-based
        // offset as the keyword methods.
        return dao.queryForPage(pageSize * pageIndex, pageSize, true,
                "welfarementOrigin_enable = ?", new String[]{"1"});
    }

    @Override
    public WelfareOriginEntity queryEntity(long id) {
        return dao.findById(id);
    }

    @Override
    public List<WelfareOriginEntity> queryList(String condition, String[] args) {
        // The condition and args reach the DAO unchanged, so the caller writes the where clause
        // and its ? placeholders.
        if (dao.tableExist())
            return dao.queryForPage(-1, -1, true, condition, args);
        return null;
    }

    @Override
    public List<WelfareOriginEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex) {
        if (!dao.tableExist()) {
            return null;
        }
        // Binding the keyword as an argument keeps quotes in it from changing the SQL; without %
        // in it, the like compares the whole name.
        return dao.queryForPage(pageIndex * pageSize, pageSize, true,
                "welfarementOrigin_name like ?", new String[]{keyword});
    }

    @Override
    public int updateWelfareOrigin(int id) {
        return 0;
    }

    /**
     * 写入数据库
     *
     * @param infoList
     */
    @Override
    public void writeListToDb(List<WelfareOriginEntity> infoList) {
        // One dao.insert per entity, in list order; an empty list writes nothing and a null list
        // throws NullPointerException.
        for (WelfareOriginEntity entity : infoList) {
            dao.insert(entity);
        }
    }

    /**
     * 写入数据库
     *
     * @param model
     */
    @Override
    public void writeToDb(WelfareOriginEntity model) {
        dao.insert(model);
    }
}
