/*
 * Maps welfare info records between entity objects and rows of the T_WelfarementInfo table, on top
 * of the shared DAO base class. getContentValuesFromEntity turns an entity into ContentValues for
 * writing, and getWholeEntityFromCursor rebuilds an entity from the cursor's current row. Times
 * are written as epoch milliseconds but read back either from such a number or from datetime text,
 * so rows written here and rows filled by SQL defaults both load. Both methods spell the column
 * names as literal strings, so a renamed column must be changed in both methods and in the table.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class WelfareInfoTableDao extends BaseDaoImpl<WelfareInfoEntity> {
    private static final String TAG = WelfareInfoTableDao.class.getName();

    public WelfareInfoTableDao(DatabaseHelper helper){
        super("T_WelfarementInfo", helper);
    }

    @Override
    public ContentValues getContentValuesFromEntity(WelfareInfoEntity entity) {
        // A field left null adds no key at all, not a SQL NULL, so the values carry only what the
        // entity actually sets.
        ContentValues values = new ContentValues();

        if(entity.getId() != null){
            values.put("_id", entity.getId());
        }

        if(entity.getOriginId() != null){
            // Ids and most fields use the "welfarementInfo_" prefix while the three names use
            // "welfareInfo_"; the reader uses the same strings, and both must match the table's
            // real column names.
            values.put("welfarementInfo_originId", entity.getOriginId());
        }

        // Names are checked with isEmpty, so an empty string is skipped like null, while keyword,
        // description and the URLs below are written even when empty.
        if (!StringUtils.isEmpty(entity.getOriginName())) {
            values.put("welfareInfo_originName", entity.getOriginName());
        }

        if(entity.getKindId() != null){
            values.put("welfarementInfo_kindId", entity.getKindId());
        }

        if (!StringUtils.isEmpty(entity.getKindName())) {
            values.put("welfareInfo_kindName", entity.getKindName());
        }

        if(entity.getTypeId() != null){
            values.put("welfarementInfo_typeId", entity.getTypeId());
        }

        if (!StringUtils.isEmpty(entity.getTypeName())) {
            values.put("welfareInfo_typeName", entity.getTypeName());
        }

        if(entity.getKeyword() != null){
            values.put("welfarementInfo_keyword", entity.getKeyword());
        }

        if(entity.getDescription() != null){
            values.put("welfarementInfo_description", entity.getDescription());
        }

        if(entity.getUrl() != null){
            values.put("welfarementInfo_url", entity.getUrl());
        }

        if(entity.getThumbnailUrl() != null){
            values.put("welfarementInfo_thumbnailUrl", entity.getThumbnailUrl());
        }

        if(entity.getPrice() != null){
            values.put("welfarementInfo_price", entity.getPrice());
        }

        if(entity.getEnable() != null){
            values.put("welfarementInfo_enable", entity.getEnable());
        }

        if(entity.getCreateTime() != null){
            // Stored as getTime() milliseconds, a plain number with no ':', which the reader sends
            // through Long.parseLong.
            values.put("welfarementInfo_createTime", entity.getCreateTime().getTime());
        }

        if(entity.getUpdateTime() != null){
            values.put("welfarementInfo_updateTime", entity.getUpdateTime().getTime());
        }

        return values;
    }

    @Override
    public WelfareInfoEntity getWholeEntityFromCursor(Cursor cursor){
        WelfareInfoEntity entity = new WelfareInfoEntity();

        // getColumnIndex returns -1 for a column the query did not select, and the getter then
        // throws, so the cursor must hold every column read here. Each getLong result is a
        // primitive that is boxed, so the ids set below are never null.
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        Long originId = cursor.getLong(cursor.getColumnIndex("welfarementInfo_originId"));
        String originName = cursor.getString(cursor.getColumnIndex("welfareInfo_originName"));
        Long kindId = cursor.getLong(cursor.getColumnIndex("welfarementInfo_kindId"));
        String kindName = cursor.getString(cursor.getColumnIndex("welfareInfo_kindName"));
        Long typeId = cursor.getLong(cursor.getColumnIndex("welfarementInfo_typeId"));
        String typeName = cursor.getString(cursor.getColumnIndex("welfareInfo_typeName"));
        String keyword = cursor.getString(cursor.getColumnIndex("welfarementInfo_keyword"));
        String description = cursor.getString(cursor.getColumnIndex("welfarementInfo_description"));
        String url = cursor.getString(cursor.getColumnIndex("welfarementInfo_url"));
        String thumbnailUrl = cursor.getString(cursor.getColumnIndex("welfarementInfo_thumbnailUrl"));
        // Read as a primitive float, so the entity always gets a number here.
        float price = cursor.getFloat(cursor.getColumnIndex("welfarementInfo_price"));
        Integer enable = cursor.getInt(cursor.getColumnIndex("welfarementInfo_enable"));
        String createTimeText = cursor.getString(cursor.getColumnIndex("welfarementInfo_createTime"));
        String updateTimeText = cursor.getString(cursor.getColumnIndex("welfarementInfo_updateTime"));

        entity.setId(id);
        entity.setOriginId(originId);
        entity.setOriginName(originName);
        entity.setKindId(kindId);
        entity.setKindName(kindName);
        entity.setTypeId(typeId);
        entity.setTypeName(typeName);
        entity.setKeyword(keyword);
        entity.setDescription(description);
        entity.setUrl(url);
        entity.setThumbnailUrl(thumbnailUrl);
        entity.setPrice(price);
        // Only a stored 1 becomes true; 0 or any other integer gives false.
        entity.setEnable(enable ==1);

        // An empty or null text leaves the time unset; a datetime string, such as the column's
        // default, is read as local time.
        if(!StringUtils.isEmpty(createTimeText)){
            // Text without ':' must be all digits: "123456" becomes a Timestamp 123456 ms after
            // the epoch. Other text goes to Timestamp.valueOf, which needs the yyyy-mm-dd hh:mm:ss
            // form and throws IllegalArgumentException otherwise.
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        }
        if(!StringUtils.isEmpty(updateTimeText)){
            // Same two-way parse as the create time, with the same exceptions on malformed text.
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));
        }

        return entity;
    }
}
