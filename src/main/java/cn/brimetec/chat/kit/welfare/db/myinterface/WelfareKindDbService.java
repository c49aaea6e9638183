package cn.brimetec.chat.kit.welfare.db.myinterface;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareKindEntity;

import java.util.List;

/**
 * Storage operations for welfare kind records. The delete and update methods take an int id, while
 * the lookup takes a long id.
 */
public interface WelfareKindDbService {
    /**
     * 写入数据库
     *
     * @param infoList
     */
    void writeListToDb(List<WelfareKindEntity> infoList);

    /**
     * 写入数据库
     *
     * @param model
     */
    void writeToDb(WelfareKindEntity model);

    /**
     * 删除一条数据(表中主键:id)
     *
     * @param id
     */
    int deleteWelfareKindList(int id);

    /**
     * 查询所有数据
     */
    List<WelfareKindEntity> queryList(String condition, String[] args);

    /**
     * 按页查询
     * @param pageSize
     * @param currentPage
     * @return
     */
    List<WelfareKindEntity> queryEnableList(int pageSize, int currentPage);

    /**
     * 根据 id 查询
     * @param id
     * @return
     */
    WelfareKindEntity queryEntity(long id);

    /**
     * 清空所有数据
     */
    void clearTable();

    /**
     * 按页查询
     * @param words
     * @param pageSize
     * @param pageIndex
     * @return
     */
    List<WelfareKindEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex);

    /**
     * 更新记录类型
     * @param id
     * @return
     */
    int updateWelfareKind(int id);

    /**
     * 覆盖所有表中数据
     * @param itemList
     */
    void coverTable(List<WelfareKindEntity> itemList);

    /**
     * Keyword search over pageSize rows of page pageIndex.
     */
    List<WelfareKindEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex);
}
