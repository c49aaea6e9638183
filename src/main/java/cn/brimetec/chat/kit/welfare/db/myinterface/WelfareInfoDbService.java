package cn.brimetec.chat.kit.welfare.db.myinterface;

import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;

import java.util.List;

/**
 * Storage operations for welfare info records. The delete and update methods take an int id, while
 * the lookup takes a long id.
 */
public interface WelfareInfoDbService {
    /**
     * 写入数据库
     *
     * @param infoList
     */
    void writeListToDb(List<WelfareInfoEntity> infoList);

    /**
     * 写入数据库
     *
     * @param model
     */
    void writeToDb(WelfareInfoEntity model);

    /**
     * 删除一条数据(表中主键:id)
     *
     * @param id
     */
    int deleteWelfareInfoList(int id);

    /**
     * 查询所有数据
     * @return
     */
    List<WelfareInfoEntity> queryList(String condition, String[] args);

    /**
     * 按页查询
     * @param pageSize
     * @param currentPage
     * @return
     */
    List<WelfareInfoEntity> queryEnableList(int pageSize, int currentPage);

    /**
     * 根据 id 查询
     * @param id
     * @return
     */
    WelfareInfoEntity queryEntity(long id);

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
    List<WelfareInfoEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex);

    /**
     * 更新记录类型
     * @param id
     * @return
     */
    int updateWelfareInfo(int id);

    /**
     * 覆盖所有表中数据
     * @param itemList
     */
    void coverTable(List<WelfareInfoEntity> itemList);

    /**
     * Keyword search over pageSize rows of page pageIndex.
     */
    List<WelfareInfoEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex);
}
