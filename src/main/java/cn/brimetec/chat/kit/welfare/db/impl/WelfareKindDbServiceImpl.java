/*
 * Wraps a WelfareKindTableDao over the given DatabaseHelper and returns welfare kind rows as
 * WelfareKindEntity objects. Reads guarded by tableExist return null for a missing table and a
 * list otherwise, and paged reads skip pageNum*pageSize rows. Keyword ranking counts keyword hits
 * in welfarementKind_description, while the name search matches welfarementKind_name, so the two
 * keyword methods look at different columns.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareKindEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareKindDbService;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class WelfareKindDbServiceImpl extends DbService implements WelfareKindDbService {
    private final static String TAG = WelfareKindDbServiceImpl.class.getCanonicalName();
    private WelfareKindTableDao dao = null;

    public WelfareKindDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        JLog.d(TAG, "create service obj for WelfareKindDbService");
        dao = new WelfareKindTableDao(helper);
    }

    private double sum(String columnName, Timestamp startTime, Timestamp endTime){
        try {
            String sql = "select count(" + "'"+ columnName+"'" + ") as c from " + dao.tableName.trim()
                    + " where isInDistrict = 1"
                    + " and " + "point_trackTime between " + startTime + " and  " + endTime;
            Cursor cursor = dao.executeSql(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getDouble(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e) {

        }

        return 0;
    }

    @Override
    public void clearTable() {
        dao.clearTable();
    }

    @Override
    public void coverTable(List<WelfareKindEntity> list) {
        dao.coverTable(list);
    }

    @Override
    public int deleteWelfareKindList(int _id) {
        return dao.delete(_id);
    }

    /**
     * Returns rows ranked by how many keywords their welfarementKind_description contains, highest
     * first. With keywords {"food"," drink "}, the second is trimmed to drink. A row containing
     * both words gets weight 2 and sorts above rows with weight 1, and rows with weight 0 are
     * filtered out.
     */
    @Override
    public List<WelfareKindEntity> matchListByKeyword(String[] keywords, int pageSize, int pageNumber) {
        if (dao.tableExist()) {
            //元组查询条件
            StringBuffer sb1 = new StringBuffer();

            // pageNumber is zero-based: pageNumber 1 with pageSize 15 gives limit 15,15, the
            // second page.
            String limitCount = " order by weight desc limit " + pageNumber * pageSize + "," + pageSize;

            for (int i = 0; i < keywords.length; i++) {
                // Single quotes are doubled so that a keyword such as it's stays inside its string
                // literal.
                sb1.append("(" + "T_WelfarementKind.welfarementKind_description" + " like " + "'%" + keywords[i].trim().replace("'", "''") + "%' || '%')");
                sb1.append(" + ");
            }
            // No keyword gives weight 0, so no row matches.
            String sb1Str = "0)";
            if (sb1.length() > 0) {
                sb1Str = sb1.substring(0, sb1.length() - 2) + ")";
            }
            sb1.setLength(0);

            String sql = "SELECT  * , " + "( " + sb1Str + " AS weight" + " FROM T_WelfarementKind where weight > 0" + limitCount;

            Cursor cursor = dao.executeSql(sql, null);

            List<WelfareKindEntity> list = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    WelfareKindEntity entity = dao.getWholeEntityFromCursor(cursor);
                    // A null mapping aborts the page with an exception instead of skipping the
                    // row.
                    if (entity == null) {
                        throw new IllegalArgumentException("create entity from cursor is null");
                    }
                    list.add(entity);
                }
                cursor.close();
            }
            return list;
        }
        return null;
    }

    @Override
    public List<WelfareKindEntity> queryEnableList(int pageSize, int pageNum) {
        if(dao.tableExist()) {
            // Filters on welfarementKind_enable = "1".
            return dao.queryForPage(pageNum*pageSize, pageSize, true, "welfarementKind_enable = ?", new String[]{"1"});
        }
        return null;
    }

    @Override
    public WelfareKindEntity queryEntity(long _id) {
        // Looks up by id directly, without the tableExist check the list queries make.
        return dao.findById(_id);
    }

    @Override
    public List<WelfareKindEntity> queryList(String selection, String[] selectionArgs) {
        if (dao.tableExist()) {
            // The caller's selection and arguments go to the DAO unchanged, with -1 for both
            // paging arguments.
            return dao.queryForPage(-1, -1, true, selection, selectionArgs);
        }
        return null;
    }

    @Override
    public List<WelfareKindEntity> queryListByKeyword(String keyword, int pageSize, int pageNum) {
        if (dao.tableExist()) {
            // The keyword is bound as the LIKE pattern as given, so a caller wanting partial
            // matches must add % itself.
            return dao.queryForPage(pageNum*pageSize, pageSize, true, "welfarementKind_name like ?", new String[]{keyword});
        }
        return null;
    }

    @Override
    public int updateWelfareKind(int _id) {
        return 0;
    }

    @Override
    public void writeListToDb(List<WelfareKindEntity> list) {
        // Inserts each item in list order; nothing checks for an existing row first.
        for(WelfareKindEntity item : list){
            dao.insert(item);
        }
    }

    @Override
    public void writeToDb(WelfareKindEntity item) {
        dao.insert(item);
    }
}
