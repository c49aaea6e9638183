/*
 * Carries one welfare record as shown in chat: the fields of a WelfareInfoEntity plus the id of
 * the user who sent it, kept through the DBEntity base. The two copying constructors take a
 * WelfareInfoEntity and a sender id. They copy its ids, text, price, links, enable flag and
 * createTime, and stamp updateTime with the current clock time. Only the five-argument constructor
 * fills the origin, kind and type names, and it takes them from its arguments rather than from the
 * source entity. The no-argument constructor and the setters let other code fill an instance field
 * by field.
 */
package cn.brimetec.chat.kit.welfare.db.entity;

import com.zalrotia.storage.db.DBEntity;

import java.io.Serializable;
import java.sql.Timestamp;

public class ChatWelfareEntity extends DBEntity implements Serializable{
    /**
     * Copied unchanged from the source entity's id; ChatWelfareDbServiceImpl.saveOrUpdate unboxes
     * it into a long to choose between update and insert, so a null here throws
     * NullPointerException there.
     */
    private Long id;
    private Long originId;
    private String originName;
    private Long kindId;
    private String kindName;
    private Long typeId;
    private String typeName;
    private String description;
    private String keyword;
    private Float price;
    private String url;
    private String thumbnailUrl;
    /**
     * The one field with no counterpart in WelfareInfoEntity; the copying constructors take it as
     * a separate argument.
     */
    private String senderId;
    private Boolean enable;
    private Timestamp createTime;
    /**
     * Both copying constructors set this to the moment of construction, so it records when the
     * copy was made, not the source's own updateTime.
     */
    private Timestamp updateTime;

    public ChatWelfareEntity() {
    }

    /**
     * originName, kindName and typeName stay null here even when the source has them set, because
     * this constructor reads only the source's id fields.
     */
    public ChatWelfareEntity(WelfareInfoEntity entity, String senderId) {
        this.id = entity.getId();
        this.originId = entity.getOriginId();
        this.kindId = entity.getKindId();
        this.typeId = entity.getTypeId();
        this.description = entity.getDescription();
        this.keyword = entity.getKeyword();
        this.price = entity.getPrice();
        this.url = entity.getUrl();
        this.thumbnailUrl = entity.getThumbnailUrl();
        this.senderId = senderId;
        this.enable = entity.getEnable();
        this.createTime = entity.getCreateTime();
        this.updateTime = new Timestamp(System.currentTimeMillis());
    }

    public ChatWelfareEntity(WelfareInfoEntity entity, String originName, String kindName, String typeName, String senderId) {
        this.id = entity.getId();
        this.originId = entity.getOriginId();
        // The names come from the caller, so they can differ from the source entity's own
        // originName, kindName and typeName.
        this.originName = originName;
        this.kindId = entity.getKindId();
        this.kindName = kindName;
        this.typeId = entity.getTypeId();
        this.typeName = typeName;
        this.description = entity.getDescription();
        this.keyword = entity.getKeyword();
        this.price = entity.getPrice();
        this.url = entity.getUrl();
        this.thumbnailUrl = entity.getThumbnailUrl();
        this.senderId = senderId;
        this.enable = entity.getEnable();
        this.createTime = entity.getCreateTime();
        this.updateTime = new Timestamp(System.currentTimeMillis());
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getKindId() {
        return kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public Long getOriginId() {
        return originId;
    }

    public String getOriginName() {
        return originName;
    }

    public Float getPrice() {
        return price;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKindId(Long kindId) {
        this.kindId = kindId;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setOriginId(Long originId) {
        this.originId = originId;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
