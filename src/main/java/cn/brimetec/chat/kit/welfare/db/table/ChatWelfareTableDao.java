/*
 * Maps ChatWelfareEntity objects to and from rows of T_ChatWelfare for the storage library's
 * BaseDaoImpl, which gets the table name from the constructor. getContentValuesFromEntity turns an
 * entity into ContentValues keyed by ChatWelfareColumns, and getWholeEntityFromCursor builds an
 * entity from the cursor's current row. Timestamps are written as epoch milliseconds and read back
 * from either milliseconds or the table's datetime default text.
 */
package cn.brimetec.chat.kit.welfare.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;

import com.blankj.utilcode.util.StringUtils;
import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DatabaseHelper;

import java.sql.Timestamp;

public class ChatWelfareTableDao extends BaseDaoImpl<ChatWelfareEntity> {

    private static final String TAG = ChatWelfareTableDao.class.getCanonicalName();

    public ChatWelfareTableDao(DatabaseHelper helper) {
        super(ChatWelfareTable.TABLE_NAME, helper);
    }

    /**
     * Only non-null fields become keys, so an update leaves a column at its stored value when the
     * entity field is null, and an insert falls back to the column default. originId, kindId and
     * typeId have no default and are not null, so leaving any of them null makes the insert fail.
     */
    @Override
    public ContentValues getContentValuesFromEntity(ChatWelfareEntity entity) {

        ContentValues values = new ContentValues();

        // With no id set, SQLite assigns the next autoincrement value on insert.
        if (entity.getId() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._ID, entity.getId());
        }

        if (entity.getOriginId() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._ORIGINID, entity.getOriginId());
        }

        if (entity.getOriginName() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._ORIGINNAME, entity.getOriginName());
        }

        if (entity.getKindId() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._KINDID, entity.getKindId());
        }

        if (entity.getKindName() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._KINDNAME, entity.getKindName());
        }

        if (entity.getTypeId() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._TYPEID, entity.getTypeId());
        }

        if (entity.getTypeName() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._TYPENAME, entity.getTypeName());
        }

        if (entity.getKeyword() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._KEYWORD, entity.getKeyword());
        }

        if (entity.getDescription() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._DESCRIPTION, entity.getDescription());
        }

        if (entity.getUrl() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._URL, entity.getUrl());
        }

        if (entity.getThumbnailUrl() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._THUMBNAILURL, entity.getThumbnailUrl());
        }

        if (entity.getPrice() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._PRICE, entity.getPrice());
        }

        if (entity.getSenderId() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._SENDERID, entity.getSenderId());
        }

        if (entity.getEnable() != null) {
            // SQLite binds the Boolean as 1 or 0, which matches the == 1 test on read.
            values.put(ChatWelfareTable.ChatWelfareColumns._ENABLE, entity.getEnable());
        }

        if (entity.getCreateTime() != null) {
            // getTime() gives epoch milliseconds, e.g. 1700000000000, which the column's NUMERIC
            // affinity keeps as an integer and getString later returns as those digits.
            values.put(ChatWelfareTable.ChatWelfareColumns._CREATETIME, entity.getCreateTime().getTime());
        }

        if (entity.getUpdateTime() != null) {
            values.put(ChatWelfareTable.ChatWelfareColumns._UPDATETIME, entity.getUpdateTime().getTime());
        }

        return values;
    }

    /**
     * Reads the current row without moving the cursor, so the caller positions it first. Each
     * value is found by column name, so the query must select every column read here.
     */
    @Override
    public ChatWelfareEntity getWholeEntityFromCursor(Cursor cursor) {
        ChatWelfareEntity entity = new ChatWelfareEntity();

        Long id = cursor.getLong(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._ID));
        Long originId = cursor.getLong(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._ORIGINID));
        String originName = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._ORIGINNAME));
        Long kindId = cursor.getLong(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._KINDID));
        String kindName = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._KINDNAME));
        Long typeId = cursor.getLong(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._TYPEID));
        String typeName = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._TYPENAME));
        String keyword = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._KEYWORD));
        String description = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._DESCRIPTION));
        String url = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._URL));
        String thumbnailUrl = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._THUMBNAILURL));
        // getFloat narrows the stored REAL price to float.
        float price = cursor.getFloat(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._PRICE));
        String senderId = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._SENDERID));
        // enable is true only for a stored 1; the default 0 and any other number read as false.
        Integer enableValue = cursor.getInt(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._ENABLE));
        String createTimeText = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._CREATETIME));
        String updateTimeText = cursor.getString(cursor.getColumnIndex(ChatWelfareTable.ChatWelfareColumns._UPDATETIME));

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
        entity.setSenderId(senderId);
        entity.setEnable(enableValue == 1);
        // Only empty or null text is skipped. The column's datetime default text is read as local
        // time, any other text as epoch milliseconds.
        if (!StringUtils.isEmpty(createTimeText))
            entity.setCreateTime(createTimeText.contains(":") ? Timestamp.valueOf(createTimeText) : new Timestamp(Long.parseLong(createTimeText)));
        // With "1700000000000" there is no ':', so Long.parseLong gives the instant directly;
        // default text of the form YYYY-MM-DD HH:MM:SS goes to Timestamp.valueOf, which reads it
        // in the default time zone.
        if (!StringUtils.isEmpty(updateTimeText))
            entity.setUpdateTime(updateTimeText.contains(":") ? Timestamp.valueOf(updateTimeText) : new Timestamp(Long.parseLong(updateTimeText)));

        return entity;
    }
}
