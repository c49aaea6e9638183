/*
 * A plain bean for one stored welfare-kind row: a name, a description and an enable flag, with
 * creation and update times. Each value has its own getter and setter, and the class is
 * Serializable, so an instance can be written out whole.
 */
package cn.brimetec.chat.kit.welfare.db.entity;

import com.zalrotia.storage.db.DBEntity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Stored welfare kind, a row of T_WelfarementKind.
 */
public class WelfareKindEntity extends DBEntity implements Serializable{
    /**
     * Boxed, so null stands for a row not yet given an id.
     */
    private Long id;
    private String name;
    private String description;
    /**
     * Besides true and false, this may be null; unboxing getEnable() on null throws
     * NullPointerException.
     */
    private Boolean enable;
    /**
     * Times are kept as given; nothing in the bean fills them in.
     */
    private Timestamp createTime;
    private Timestamp updateTime;

    /**
     * Leaves every field null.
     */
    public WelfareKindEntity() {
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

    public String getName() {
        return name;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
