/*
 * Converts welfare origin entities to and from rows of the table defined by WelfareOriginTable.
 * getContentValuesFromEntity collects the fields that are set, with times as epoch milliseconds,
 * and getWholeEntityFromCursor rebuilds an entity from the cursor's current row, accepting time
 * either as milliseconds or as datetime text. All column names come from
 * WelfareOriginTable.WelfarementOriginColumns.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareOriginEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class WelfareOriginTableDao extends BaseDaoImpl<WelfareOriginEntity> {
    private static final String TAG = WelfareOriginTableDao.class.getName();

    public WelfareOriginTableDao(DatabaseHelper helper){
        // The schema's TABLE_NAME constant keeps this DAO and the created table on the same name.
        super(WelfareOriginTable.TABLE_NAME, helper);
    }

    @Override
    public ContentValues getContentValuesFromEntity(WelfareOriginEntity entity) {
        ContentValues values = new ContentValues();

        // A null field adds no key, so the values name only the columns the entity sets.
        if(entity.getId() != null){
            values.put(WelfareOriginTable.WelfarementOriginColumns._ID, entity.getId());
        }

        // The name is tested only for null, so an empty string is still written.
        if (entity.getName() != null) {
            values.put(WelfareOriginTable.WelfarementOriginColumns._NAME, entity.getName());
        }

        if(entity.getDescription() != null){
            values.put(WelfareOriginTable.WelfarementOriginColumns._DESCRIPTION, entity.getDescription());
        }

        if(entity.getEnable() != null){
            values.put(WelfareOriginTable.WelfarementOriginColumns._ENABLE, entity.getEnable());
        }

        if(entity.getCreateTime() != null){
            // getTime() milliseconds go in as a number without ':', the form the reader passes to
            // Long.parseLong.
            values.put(WelfareOriginTable.WelfarementOriginColumns._CREATETIME, entity.getCreateTime().getTime());
        }

        if(entity.getUpdateTime() != null){
            values.put(WelfareOriginTable.WelfarementOriginColumns._UPDATETIME, entity.getUpdateTime().getTime());
        }

        return values;
    }

    @Override
    public WelfareOriginEntity getWholeEntityFromCursor(Cursor cursor){
        WelfareOriginEntity entity = new WelfareOriginEntity();

        // If a column is not in the cursor, getColumnIndex gives -1 and the getter throws, so
        // every column read here must be selected. The boxed getLong result is never null.
        Long id = cursor.getLong(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._ID));
        String name = cursor.getString(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._NAME));
        String description = cursor.getString(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._DESCRIPTION));
        Integer enable = cursor.getInt(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._ENABLE));
        String createTimeText = cursor.getString(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._CREATETIME));
        String updateTimeText = cursor.getString(cursor.getColumnIndex(WelfareOriginTable.WelfarementOriginColumns._UPDATETIME));

        entity.setId(id);
        entity.setName(name);
        entity.setDescription(description);
        // Only 1 means enabled; the default 0 and any other value read as false.
        entity.setEnable(enable ==1);

        // A null or empty time stays unset; datetime text left by the column default is read as
        // local time.
        if(!StringUtils.isEmpty(createTimeText)){
            // Text without ':' is taken as milliseconds, so "123456" gives a Timestamp 123456 ms
            // after the epoch; non-numeric text of that kind throws NumberFormatException.
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        }
        if(!StringUtils.isEmpty(updateTimeText)){
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));
        }

        return entity;
    }
}
