package cn.brimetec.chat.kit.welfare.db.myinterface;

import cn.brimetec.chat.kit.welfare.db.entity.ConsumeGoodsEntity;

import java.util.List;

/**
 * Storage operations for consume-goods records. The delete and update methods take an int id,
 * while the lookup takes a long id.
 */
public interface ConsumeGoodsDbService {
    /**
     * 写入数据库
     *
     * @param infoList
     */
    void writeListToDb(List<ConsumeGoodsEntity> infoList);

    /**
     * 写入数据库
     *
     * @param model
     */
    void writeToDb(ConsumeGoodsEntity model);

    /**
     * 删除一条数据(表中主键:id)
     *
     * @param id
     */
    int deleteConsumeGoodsList(int id);

    /**
     * 查询所有数据
     * @return
     */
    List<ConsumeGoodsEntity> queryList(String condition, String[] args);

    /**
     * 按页查询
     * @param pageSize
     * @param currentPage
     * @return
     */
    List<ConsumeGoodsEntity> queryEnableList(int pageSize, int currentPage);

    /**
     * 根据 id 查询
     * @param id
     * @return
     */
    ConsumeGoodsEntity queryEntity(long id);

    /**
     * 清空所有数据
     */
    void clearTable();

    /**
     * 按页模糊搜索
     * @param words
     * @param pageSize
     * @param pageIndex
     * @return
     */
    List<ConsumeGoodsEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex);

    /**
     * 更新记录类型
     * @param id
     * @return
     */
    int updateConsumeGoods(int id);

    /**
     * 覆盖所有表中数据
     * @param itemList
     */
    void coverTable(List<ConsumeGoodsEntity> itemList);

    /**
     * Keyword search over pageSize rows of page pageIndex.
     */
    List<ConsumeGoodsEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex);
}
