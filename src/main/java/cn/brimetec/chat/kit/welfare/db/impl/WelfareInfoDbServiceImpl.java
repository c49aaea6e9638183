/*
 * Wraps a WelfareInfoTableDao over the given DatabaseHelper and returns welfare info rows as
 * WelfareInfoEntity objects. Paged reads use an offset of pageSize*pageNum. The reads other than
 * keyword ranking and queryEntity return null when the table does not exist. Keyword ranking
 * builds SQL that counts keyword hits in welfarementInfo_description and orders by that count.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareInfoDbService;
import cn.brimetec.chat.kit.welfare.db.table.WelfareInfoTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.util.ArrayList;
import java.util.List;

public class WelfareInfoDbServiceImpl extends DbService implements WelfareInfoDbService{
    private final static String TAG = WelfareInfoDbServiceImpl.class.getCanonicalName();
    private WelfareInfoTableDao dao = null;

    public WelfareInfoDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        dao = new WelfareInfoTableDao(helper);
    }

    @Override
    public void clearTable() {
        dao.clearTable();
    }

    @Override
    public void coverTable(List<WelfareInfoEntity> list) {
        dao.coverTable(list);
    }

    @Override
    public int deleteWelfareInfoList(int _id) {
        return dao.delete(_id);
    }

    /**
     * Unlike the other list reads here, this one skips the tableExist check, so when it returns it
     * gives a list, never null, and no match gives an empty list.
     */
    @Override
    public List<WelfareInfoEntity> matchListByKeyword(String[] keywords, int pageSize, int pageNumber) {
        //元组查询条件
        StringBuffer sb1 = new StringBuffer();

        String limitCount = " order by weight desc limit " + pageNumber * pageSize + "," + pageSize;

        // Each keyword adds one 0-or-1 LIKE term; for {"gift"} the select list reads (
        // (T_WelfarementInfo.welfarementInfo_description like '%gift%' || '%') ) AS weight.
        for (int i = 0; i < keywords.length; i++) {
            sb1.append("(" + "T_WelfarementInfo.welfarementInfo_description" + " like " + "'%" + keywords[i].trim().replace("'", "''") + "%' || '%')");
            sb1.append(" + ");
        }
        // No keyword gives weight 0, so no row matches.
        String sb1Str = "0)";
        if (sb1.length() > 0) {
            sb1Str = sb1.substring(0, sb1.length() - 2) + ")";
        }
        sb1.setLength(0);

        String sql = "SELECT  * , " + "( " + sb1Str + " AS weight" + " FROM T_WelfarementInfo where weight > 0" + limitCount;

        Cursor cursor = dao.executeSql(sql, null);

        List<WelfareInfoEntity> list = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                WelfareInfoEntity entity = dao.getWholeEntityFromCursor(cursor);
                if (entity == null) {
                    // A row the DAO cannot map stops the loop with this exception.
                    throw new IllegalArgumentException("create entity from cursor is null");
                }
                list.add(entity);
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public List<WelfareInfoEntity> queryEnableList(int pageSize, int pageNum) {
        if (dao.tableExist()) {
            // Keeps rows whose welfarementInfo_enable is "1"; pageNum 3 with pageSize 20 skips the
            // first 60 rows.
            return dao.queryForPage(pageSize*pageNum, pageSize, true, "welfarementInfo_enable = ?", new String[]{"1"});
        }
        return null;
    }

    @Override
    public WelfareInfoEntity queryEntity(long id) {
        return dao.findById(id);
    }

    @Override
    public List<WelfareInfoEntity> queryList(String selection, String[] selectionArgs) {
        if (dao.tableExist()) {
            return dao.queryForPage(-1, -1, true, selection, selectionArgs);
        }
        return null;
    }

    @Override
    public List<WelfareInfoEntity> queryListByKeyword(String keyword, int pageSize, int pageNum) {
        if (dao.tableExist()) {
            // Exact equality on welfarementInfo_keyword, unlike the LIKE ranking in
            // matchListByKeyword.
            return dao.queryForPage(pageSize*pageNum, pageSize, true, "welfarementInfo_keyword = ?", new String[]{keyword});
        }
        return null;
    }

    @Override
    public int updateWelfareInfo(int _id) {
        return 0;
    }

    @Override
    public void writeListToDb(List<WelfareInfoEntity> list) {
        // Inserts one by one in list order without checking for existing ids.
        for(WelfareInfoEntity item : list){
            dao.insert(item);
        }
    }

    @Override
    public void writeToDb(WelfareInfoEntity item) {
        dao.insert(item);
    }
}
