/*
 * Maps ConsumeGoodsEntity objects to and from rows of T_ConsumeGoods for the storage library's
 * BaseDaoImpl, which gets the table name from the constructor. Writing leaves out null fields and
 * a zero currency id but always includes count. Reading takes every column from the cursor's
 * current row, and it parses timestamps from either epoch milliseconds or the table's datetime
 * default text.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.ConsumeGoodsEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class ConsumeGoodsTableDao extends BaseDaoImpl<ConsumeGoodsEntity> {

    private static final String TAG = ConsumeGoodsTableDao.class.getCanonicalName();

    public ConsumeGoodsTableDao(DatabaseHelper helper) {
        super(ConsumeGoodsTable.TABLE_NAME, helper);
    }

    /**
     * Leaving out null fields and a zero currency id lets their stored values, or the column
     * defaults on insert, stand. A set id is written as _id; without one, SQLite assigns the next
     * autoincrement value.
     */
    @Override
    public ContentValues getContentValuesFromEntity(ConsumeGoodsEntity entity) {

        ContentValues values = new ContentValues();

        if (entity.getId() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._ID, entity.getId());
        }

        if (entity.getName() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._NAME, entity.getName());
        }

        // Zero means "not set" for the currency id: 0 is never written, so an update cannot reset
        // it to 0, and an insert gets the default 0 instead.
        if (entity.getCurrencyId() != 0) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYID, entity.getCurrencyId());
        }

        if (entity.getCurrencyName() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYNAME, entity.getCurrencyName());
        }

        // The count is always written, so an update can bring it down to 0.
        values.put(ConsumeGoodsTable.ConsumeGoodsColumns._COUNT, entity.getCount());

        if (entity.getEnable() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._ENABLE, entity.getEnable());
        }

        // getTime() gives epoch milliseconds, e.g. 1700000000000, kept as an integer that
        // getString later returns as those digits.
        if (entity.getCreateTime() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._CREATETIME, entity.getCreateTime().getTime());
        }

        if (entity.getUpdateTime() != null) {
            values.put(ConsumeGoodsTable.ConsumeGoodsColumns._UPDATETIME, entity.getUpdateTime().getTime());
        }

        return values;
    }

    /**
     * Reads the current row without moving the cursor, and finds each column by name, so the query
     * must select all eight columns.
     */
    @Override
    public ConsumeGoodsEntity getWholeEntityFromCursor(Cursor cursor) {
        ConsumeGoodsEntity entity = new ConsumeGoodsEntity();

        Long id = cursor.getLong(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._ID));
        String name = cursor.getString(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._NAME));
        Integer currencyId = cursor.getInt(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYID));
        String currencyName = cursor.getString(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._CURRENCYNAME));
        Integer count = cursor.getInt(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._COUNT));
        // Only a stored 1 gives enable true; the default 0 gives false.
        Integer enableValue = cursor.getInt(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._ENABLE));
        String createTimeText = cursor.getString(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._CREATETIME));
        String updateTimeText = cursor.getString(cursor.getColumnIndex(ConsumeGoodsTable.ConsumeGoodsColumns._UPDATETIME));

        entity.setId(id);
        entity.setName(name);
        entity.setCurrencyId(currencyId);
        entity.setCurrencyName(currencyName);
        entity.setCount(count);
        entity.setEnable(enableValue == 1);
        if (!StringUtils.isEmpty(createTimeText))
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        // Text with a ':' such as the default YYYY-MM-DD HH:MM:SS goes to Timestamp.valueOf;
        // digits alone are epoch milliseconds. Empty or null text leaves the time unset on the
        // entity.
        if (!StringUtils.isEmpty(updateTimeText))
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));

        return entity;
    }
}
