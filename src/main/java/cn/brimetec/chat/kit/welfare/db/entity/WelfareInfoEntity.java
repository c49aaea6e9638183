/*
 * Holds one welfare item stored through the DBEntity base: ids and names for its origin, kind and
 * type, plus text, price, links, an enable flag and two timestamps. Instances start empty and are
 * filled through the setters. ChatWelfareEntity's constructors read from one of these to build a
 * chat copy.
 */
package cn.brimetec.chat.kit.welfare.db.entity;

import com.zalrotia.storage.db.DBEntity;

import java.io.Serializable;
import java.sql.Timestamp;

public class WelfareInfoEntity extends DBEntity implements Serializable{
    private Long id;
    private Long originId;
    /**
     * ChatWelfareEntity's constructors never read the three name fields; a copy gets names only
     * from the five-argument constructor's arguments.
     */
    private String originName;
    private Long kindId;
    private String kindName;
    private Long typeId;
    private String typeName;
    private String description;
    private String keyword;
    /**
     * A boxed Float, so an unset price is null and is copied as null into ChatWelfareEntity.
     */
    private Float price;
    private String url;
    private String thumbnailUrl;
    /**
     * Copied as is, including null, into ChatWelfareEntity.
     */
    private Boolean enable;
    private Timestamp createTime;
    /**
     * Not carried into ChatWelfareEntity, whose constructors replace it with the current time;
     * createTime is carried over.
     */
    private Timestamp updateTime;

    /**
     * Leaves every field null until the setters run.
     */
    public WelfareInfoEntity() {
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
