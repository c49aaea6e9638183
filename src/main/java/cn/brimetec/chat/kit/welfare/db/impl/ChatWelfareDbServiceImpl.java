/*
 * Wraps a ChatWelfareTableDao built from the given DatabaseHelper and returns chat welfare rows as
 * ChatWelfareEntity lists and single records. Most reads first check that the table exists and
 * return null when it does not, so a missing table (null) differs from no matches (empty list).
 * Paged reads turn a zero-based page number into an offset of pageSize*pageNum rows. Keyword
 * ranking builds its own SQL and reads the cursor row by row; other reads and writes go straight
 * to the DAO.
 */
package cn.brimetec.chat.kit.welfare.db.impl;

import android.database.Cursor;

import cn.brimetec.chat.kit.utils.JLog;
import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;
import cn.brimetec.chat.kit.welfare.db.myinterface.ChatWelfareDbService;
import cn.brimetec.chat.kit.welfare.db.table.ChatWelfareTableDao;

import com.zalrotia.storage.db.DatabaseHelper;
import com.zalrotia.storage.db.DbService;

import java.util.ArrayList;
import java.util.List;

public class ChatWelfareDbServiceImpl extends DbService implements ChatWelfareDbService{
    private final static String TAG = ChatWelfareDbServiceImpl.class.getCanonicalName();
    private ChatWelfareTableDao dao = null;

    public ChatWelfareDbServiceImpl(DatabaseHelper helper) {
        super(helper);
        JLog.d(TAG, "create service obj for ChatWelfareDbService");
        dao = new ChatWelfareTableDao(helper);
    }

    @Override
    public void clearTable() {
        dao.clearTable();
    }

    @Override
    public void coverTable(List<ChatWelfareEntity> list) {
        dao.coverTable(list);
    }

    @Override
    public int deleteChatWelfareList(long _id) {
        return dao.delete(_id);
    }

    /**
     * Ranks rows by how many keywords appear in chatWelfare_description; each keyword becomes a
     * LIKE test worth 1 or 0, summed into weight. For keywords {"tea","cup"}, pageSize 10 and
     * pageNumber 2 the SQL selects *, ( (…like '%tea%' || '%') + (…like '%cup%' || '%') ) AS
     * weight with weight > 0, order by weight desc limit 20,10. A null array or element throws
     * NullPointerException.
     */
    @Override
    public List<ChatWelfareEntity> matchListByKeyword(String[] keywords, int pageSize, int pageNumber) {
        if (dao.tableExist()) {
            //元组查询条件
            StringBuffer sb1 = new StringBuffer();

            String limitCount = " order by weight desc limit " + pageNumber * pageSize + "," + pageSize;

            for (int i = 0; i < keywords.length; i++) {
                // trim drops surrounding spaces, and doubling single quotes keeps the keyword
                // inside its string literal; % and _ in a keyword still act as LIKE wildcards.
                sb1.append("(" + "T_ChatWelfare.chatWelfare_description" + " like " + "'%" + keywords[i].trim().replace("'", "''") + "%' || '%')");
                sb1.append(" + ");
            }
            // No keyword gives weight 0, so no row matches.
            String sb1Str = "0)";
            if (sb1.length() > 0) {
                // Drops the trailing " + " (the last two characters are "+ ") and closes the
                // bracket opened before the select list.
                sb1Str = sb1.substring(0, sb1.length() - 2) + ")";
            }
            sb1.setLength(0);


            String sql = "SELECT  * , " + "( " + sb1Str + " AS weight" + " FROM T_ChatWelfare where weight > 0" + limitCount;

            Cursor cursor = dao.executeSql(sql, null);

            List<ChatWelfareEntity> list = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChatWelfareEntity entity = dao.getWholeEntityFromCursor(cursor);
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
    public ChatWelfareEntity querEntity(long _id) {
        return dao.findById(_id);
    }

    @Override
    public List<ChatWelfareEntity> queryBySender(String user_id, int pageSize, int pageNum) {
        if (dao.tableExist()) {
            // Only enabled rows ("1") from this sender; pageNum 0 returns the first pageSize rows.
            return dao.queryForPage(pageSize*pageNum, pageSize, true, "chatWelfare_enable = ? and chatWelfare_senderId = ?", new String[]{"1", user_id});
        }
        return null;
    }

    @Override
    public List<ChatWelfareEntity> queryEnableList(int pageSize, int pageNum) {
        if (dao.tableExist()) {
            return dao.queryForPage(pageSize*pageNum, pageSize, true, "chatWelfare_enable = ?", new String[]{"1"});
        }
        return null;
    }

    @Override
    public List<ChatWelfareEntity> queryList(String selection, String[] selectionArgs) {
        if (dao.tableExist()) {
            // Passes -1 for both paging arguments where the paged methods pass an offset and a
            // page size; the caller's selection is applied as is.
            return dao.queryForPage(-1, -1, true, selection, selectionArgs);
        }
        return null;
    }

    @Override
    public List<ChatWelfareEntity> queryListByKeyword(String keyword, int pageSize, int pageNum) {
        if (dao.tableExist()) {
            return dao.queryForPage(pageSize*pageNum, pageSize, true, "chatWelfare_keyword = ?", new String[]{keyword});
        }
        return null;
    }

    @Override
    public long saveOrUpdate(ChatWelfareEntity entity) {
        long result, _id = entity.getId();
        // Looks up the entity's own id in the _id column; when it is present, setDbId points the
        // update at that row, otherwise a new row is inserted.
        if (dao.isContain("_id", ""+_id)) {
            entity.setDbId(_id);
            result = dao.update(entity);
        } else {
            result = dao.insert(entity);
        }
        return result;
    }

    @Override
    public void writeListToDb(List<ChatWelfareEntity> list) {
        // Inserts in list order with no existence check, unlike saveOrUpdate.
        for(ChatWelfareEntity item : list){
            dao.insert(item);
        }
    }

    @Override
    public void writeToDb(ChatWelfareEntity item) {
        dao.insert(item);
    }
}
