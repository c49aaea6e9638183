/*
 * Converts welfare type entities, including the id of their kind, to and from rows of the table
 * defined by WelfareTypeTable. getContentValuesFromEntity writes only the fields that are set,
 * with times as epoch milliseconds, and getWholeEntityFromCursor rebuilds an entity from the
 * cursor's current row. Every column name comes from WelfareTypeTable.WelfarementTypeColumns, the
 * same constants the CREATE TABLE statement uses.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareTypeEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class WelfareTypeTableDao extends BaseDaoImpl<WelfareTypeEntity> {
    private static final String TAG = WelfareTypeTableDao.class.getName();

    public WelfareTypeTableDao(DatabaseHelper helper){
        // Shares the schema's TABLE_NAME, so the DAO works on the table that create() builds.
        super(WelfareTypeTable.TABLE_NAME, helper);
    }

    @Override
    public ContentValues getContentValuesFromEntity(WelfareTypeEntity entity) {
        ContentValues values = new ContentValues();

        // A null field adds no key, so nothing is set to SQL NULL by this method.
        if(entity.getId() != null){
            values.put(WelfareTypeTable.WelfarementTypeColumns._ID, entity.getId());
        }

        // If kindId is null, no key is added, and the table default 0 applies on insert.
        if(entity.getKindId() != null){
            values.put(WelfareTypeTable.WelfarementTypeColumns._KIND_ID, entity.getKindId());
        }

        // Only null is skipped; an empty name is stored as an empty string.
        if (entity.getName() != null) {
            values.put(WelfareTypeTable.WelfarementTypeColumns._NAME, entity.getName());
        }

        if(entity.getDescription() != null){
            values.put(WelfareTypeTable.WelfarementTypeColumns._DESCRIPTION, entity.getDescription());
        }

        if(entity.getEnable() != null){
            values.put(WelfareTypeTable.WelfarementTypeColumns._ENABLE, entity.getEnable());
        }

        if(entity.getCreateTime() != null){
            // Stored as getTime() milliseconds, a number without ':', which the reader parses with
            // Long.parseLong.
            values.put(WelfareTypeTable.WelfarementTypeColumns._CREATETIME, entity.getCreateTime().getTime());
        }

        if(entity.getUpdateTime() != null){
            values.put(WelfareTypeTable.WelfarementTypeColumns._UPDATETIME, entity.getUpdateTime().getTime());
        }

        return values;
    }

    @Override
    public WelfareTypeEntity getWholeEntityFromCursor(Cursor cursor){
        WelfareTypeEntity entity = new WelfareTypeEntity();

        // getColumnIndex gives -1 for a column the query did not select, and the getter then
        // throws, so all seven columns must be in the cursor. Boxed getLong results are never
        // null.
        Long id = cursor.getLong(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._ID));
        // A row left with the default kind id reads back as 0, not null.
        Long kindId = cursor.getLong(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._KIND_ID));
        String name = cursor.getString(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._NAME));
        String description = cursor.getString(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._DESCRIPTION));
        Integer enable = cursor.getInt(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._ENABLE));
        String createTimeText = cursor.getString(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._CREATETIME));
        String updateTimeText = cursor.getString(cursor.getColumnIndex(WelfareTypeTable.WelfarementTypeColumns._UPDATETIME));

        entity.setId(id);
        entity.setKindId(kindId);
        entity.setName(name);
        entity.setDescription(description);
        // Only 1 maps to true; the default 0 and any other integer give false.
        entity.setEnable(enable ==1);

        // A null or empty time stays unset; datetime text left by the column default is read as
        // local time.
        if(!StringUtils.isEmpty(createTimeText)){
            // "123456" has no ':' and becomes a Timestamp 123456 ms after the epoch; text with ':'
            // must match yyyy-mm-dd hh:mm:ss, or Timestamp.valueOf throws
            // IllegalArgumentException.
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        }
        if(!StringUtils.isEmpty(updateTimeText)){
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));
        }

        return entity;
    }
}
