/*
 * Wraps a ConsumeGoodsTableDao over the given DatabaseHelper and returns consume goods rows as
 * ConsumeGoodsEntity objects. Reads guarded by tableExist return null when the table is missing
 * and a list otherwise, and paging uses an offset of pageNum*pageSize. Keyword ranking counts
 * matches in consumeGoods_name with hand-built SQL, while the other reads, deletes and inserts go
 * straight to the DAO.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.ConsumeGoodsEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.ConsumeGoodsDbService;
import cn.brimetec.chat.kit.welfare.db.table.ConsumeGoodsTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.util.ArrayList;
import java.util.List;

public class ConsumeGoodsDbServiceImpl extends DbService implements ConsumeGoodsDbService {
    private final static String TAG = ConsumeGoodsDbServiceImpl.class.getCanonicalName();
    private ConsumeGoodsTableDao dao = null;

    public ConsumeGoodsDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        JLog.d(TAG, "create service obj for ConsumeGoodsDbService");
        dao = new ConsumeGoodsTableDao(helper);
    }

    @Override
    public void clearTable() {
        dao.clearTable();
    }

    @Override
    public void coverTable(List<ConsumeGoodsEntity> list) {
        dao.coverTable(list);
    }

    @Override
    public int deleteConsumeGoodsList(int _id) {
        return dao.delete(_id);
    }

    /**
     * Weight is the number of keywords found in consumeGoods_name. With keywords {"a"}, pageSize 5
     * and pageNumber 0, the tail is limit 0,5, and only rows whose name contains a come back,
     * highest weight first.
     */
    @Override
    public List<ConsumeGoodsEntity> matchListByKeyword(String[] keywords, int pageSize, int pageNumber) {
        if (dao.tableExist()) {
            //元组查询条件
            StringBuffer sb1 = new StringBuffer();

            String limitCount = " order by weight desc limit " + pageNumber * pageSize + "," + pageSize;

            for (int i = 0; i < keywords.length; i++) {
                sb1.append("(" + "T_ConsumeGoods.consumeGoods_name" + " like " + "'%" + keywords[i].trim().replace("'", "''") + "%' || '%')");
                sb1.append(" + ");
            }
            // No keyword gives weight 0, so no row matches.
            String sb1Str = "0)";
            if (sb1.length() > 0) {
                // For keywords {"x","y"} this yields (…x…) + (…y…) ), with the final bracket
                // closing the one that opens the sum in the select list.
                sb1Str = sb1.substring(0, sb1.length() - 2) + ")";
            }
            sb1.setLength(0);

            String sql = "SELECT  * , " + "( " + sb1Str + " AS weight" + " FROM T_ConsumeGoods where weight > 0" + limitCount;

            Cursor cursor = dao.executeSql(sql, null);

            List<ConsumeGoodsEntity> list = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ConsumeGoodsEntity entity = dao.getWholeEntityFromCursor(cursor);
                    // A null entity stops reading and throws, so one row that cannot be mapped
                    // fails the whole call.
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
    public List<ConsumeGoodsEntity> queryEnableList(int pageSize, int pageNum) {
        if(dao.tableExist()) {
            // The filter uses consumeGoods_enable on this DAO's table, with "1" meaning
            // enabled.
            return dao.queryForPage(pageNum*pageSize, pageSize, true, "consumeGoods_enable = ?", new String[]{"1"});
        }
        return null;
    }

    @Override
    public ConsumeGoodsEntity queryEntity(long _id) {
        return dao.findById(_id);
    }

    @Override
    public List<ConsumeGoodsEntity> queryList(String selection, String[] selectionArgs) {
        if(dao.tableExist()) {
            // Applies the caller's selection and arguments directly, with -1 for both paging
            // arguments.
            return dao.queryForPage(-1, -1, true, selection, selectionArgs);
        }
        return null;
    }

    @Override
    public List<ConsumeGoodsEntity> queryListByKeyword(String keyword, int pageSize, int pageNum) {
        if(dao.tableExist()) {
            // The keyword is bound as the LIKE pattern as given. Without % in it, only names equal
            // to the keyword match, case-insensitively for ASCII in SQLite.
            return dao.queryForPage(pageNum*pageSize, pageSize, true, "consumeGoods_name like ?", new String[]{keyword});
        }
        return null;
    }

    @Override
    public int updateConsumeGoods(int _id) {
        return 0;
    }

    @Override
    public void writeListToDb(List<ConsumeGoodsEntity> list) {
        // Each item is inserted separately in list order; nothing checks for existing rows first.
        for(ConsumeGoodsEntity item : list){
            dao.insert(item);
        }
    }

    @Override
    public void writeToDb(ConsumeGoodsEntity item) {
        dao.insert(item);
    }
}
