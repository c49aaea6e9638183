package cn.brimetec.chat.kit.welfare.db.myinterface;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareTypeEntity;

import java.util.List;

/**
 * Storage operations for welfare type records. In the implementation, the list queries return null
 * rather than an empty list when the table is missing.
 */
public interface WelfareTypeDbService {
    /**
     * 写入数据库
     *
     * @param infoList
     */
    void writeListToDb(List<WelfareTypeEntity> infoList);

    /**
     * 写入数据库
     *
     * @param model
     */
    void writeToDb(WelfareTypeEntity model);

    /**
     * 删除一条数据(表中主键)
     *
     * @param id
     */
    int deleteWelfareTypeList(int id);

    /**
     * 查询所有数据
     */
    List<WelfareTypeEntity> queryList(String condition, String[] args);

    /**
     * 按页查询
     * @param pageSize
     * @param currentPage
     * @return
     */
    List<WelfareTypeEntity> queryEnableList(int pageSize, int currentPage);

    /**
     * 根据 id 查询
     * @param id
     * @return
     */
    WelfareTypeEntity queryEntity(long id);

    /**
     * 清空所有数据
     */
    void clearTable();

    /**
     * 按页模糊查询
     * @param words
     * @param pageSize
     * @param pageIndex
     * @return
     */
    List<WelfareTypeEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex);

    /**
     * 更新记录类型
     * @param id
     * @return
     */
    int updateWelfareType(int id);

    /**
     * 覆盖所有表中数据
     * @param itemList
     */
    void coverTable(List<WelfareTypeEntity> itemList);

    /**
     * Keyword search over pageSize rows of page pageIndex, where pageIndex counts from 0.
     */
    List<WelfareTypeEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex);
}
