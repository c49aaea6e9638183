/*
 * A plain bean for one stored consume-goods row. Every field is read and written through its own
 * getter and setter, and the class is Serializable, so an instance can be written out whole.
 */
package cn.brimetec.chat.kit.welfare.db.entity;

import com.zalrotia.storage.db.DBEntity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Stored consume goods, a row of T_ConsumeGoods. currencyId and count are primitives: 0 means not set.
 */
public class ConsumeGoodsEntity extends DBEntity implements Serializable{
    /**
     * Boxed, so null stands for a row that has not been given an id yet.
     */
    private Long id;
    private String name;
    private long currencyId;
    /**
     * The currency name is kept beside currencyId, and nothing here keeps the two in step.
     */
    private String currencyName;
    private int count;
    /**
     * Boxed, so null exists besides true and false; unboxing getEnable() into a boolean throws
     * NullPointerException when it is null.
     */
    private Boolean enable;
    /**
     * Both timestamps are stored exactly as given; the bean never sets a time itself.
     */
    private Timestamp createTime;
    private Timestamp updateTime;

    /**
     * Leaves the object fields null and currencyId and count at 0.
     */
    public ConsumeGoodsEntity() {
    }

    public int getCount() {
        return count;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public long getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setCurrencyId(long currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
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
