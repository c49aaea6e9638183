/*
 * Converts welfare kind entities to and from rows of the table defined by WelfareKindTable.
 * getContentValuesFromEntity builds the values to write, with times as epoch milliseconds, and
 * getWholeEntityFromCursor rebuilds an entity from the cursor's current row. Every column name
 * comes from WelfareKindTable.WelfarementKindColumns, so the DAO follows any change made there.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareKindEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class WelfareKindTableDao extends BaseDaoImpl<WelfareKindEntity> {
    private static final String TAG = WelfareKindTableDao.class.getName();

    public WelfareKindTableDao(DatabaseHelper helper){
        // Uses the schema's constant, so the DAO and the CREATE TABLE statement share one table
        // name.
        super(WelfareKindTable.TABLE_NAME, helper);
    }

    @Override
    public ContentValues getContentValuesFromEntity(WelfareKindEntity entity) {
        ContentValues values = new ContentValues();

        // Only non-null fields become keys, so nothing is forced to SQL NULL.
        if(entity.getId() != null){
            values.put(WelfareKindTable.WelfarementKindColumns._ID, entity.getId());
        }

        // Only null is tested, so an empty name is written as an empty string.
        if (entity.getName() != null) {
            values.put(WelfareKindTable.WelfarementKindColumns._NAME, entity.getName());
        }

        if(entity.getDescription() != null){
            values.put(WelfareKindTable.WelfarementKindColumns._DESCRIPTION, entity.getDescription());
        }

        if(entity.getEnable() != null){
            values.put(WelfareKindTable.WelfarementKindColumns._ENABLE, entity.getEnable());
        }

        if(entity.getCreateTime() != null){
            // Written as getTime() milliseconds, a plain number that the reader parses with
            // Long.parseLong.
            values.put(WelfareKindTable.WelfarementKindColumns._CREATETIME, entity.getCreateTime().getTime());
        }

        if(entity.getUpdateTime() != null){
            values.put(WelfareKindTable.WelfarementKindColumns._UPDATETIME, entity.getUpdateTime().getTime());
        }

        return values;
    }

    @Override
    public WelfareKindEntity getWholeEntityFromCursor(Cursor cursor){
        WelfareKindEntity entity = new WelfareKindEntity();

        // A column missing from the cursor gives index -1 and the getter throws, so the query must
        // select all six columns. The boxed getLong result is never null.
        Long id = cursor.getLong(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._ID));
        String name = cursor.getString(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._NAME));
        String description = cursor.getString(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._DESCRIPTION));
        Integer enable = cursor.getInt(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._ENABLE));
        String createTimeText = cursor.getString(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._CREATETIME));
        String updateTimeText = cursor.getString(cursor.getColumnIndex(WelfareKindTable.WelfarementKindColumns._UPDATETIME));

        entity.setId(id);
        entity.setName(name);
        entity.setDescription(description);
        // Only 1 maps to true; the table default 0, or any other value, gives false.
        entity.setEnable(enable ==1);

        // A null or empty time stays unset; a datetime-text default such as one from the table's
        // DEFAULT is read as local time.
        if(!StringUtils.isEmpty(createTimeText)){
            // Example: "123456" has no ':' and becomes a Timestamp 123456 ms after the epoch; text
            // with ':' must fit yyyy-mm-dd hh:mm:ss, or Timestamp.valueOf throws
            // IllegalArgumentException.
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        }
        if(!StringUtils.isEmpty(updateTimeText)){
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));
        }

        return entity;
    }
}
