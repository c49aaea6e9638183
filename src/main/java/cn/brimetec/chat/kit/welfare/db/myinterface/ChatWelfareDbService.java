package cn.brimetec.chat.kit.welfare.db.myinterface;

import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;

import java.util.List;

/**
 * Storage operations for chat welfare records. Unlike the sibling services, ids here are long and
 * the lookup method is named querEntity.
 */
public interface ChatWelfareDbService {
    /**
     * 写入数据库
     * @param infoList
     */
    void writeListToDb(List<ChatWelfareEntity> infoList);

    /**
     * 写入数据库
     * @param model
     */
    void writeToDb(ChatWelfareEntity model);

    /**
     * 删除一条数据(表中主键:id)
     * @param id
     */
    int deleteChatWelfareList(long id);

    /**
     * 查询所有数据
     * @return
     */
    List<ChatWelfareEntity> queryList(String condition, String[] args);

    /**
     * 按页查询
     * @param pageSize
     * @param currentPage
     * @return
     */
    List<ChatWelfareEntity> queryEnableList(int pageSize, int currentPage);

    /**
     * 根据 id 查询
     * @param id
     * @return
     */
    ChatWelfareEntity querEntity(long id);

    /**
     * 清空所有数据
     */
    void clearTable();

    /**
     * 表名关键词插叙
     * @param words
     * @param pageSize
     * @param pageIndex
     * @return
     */
    List<ChatWelfareEntity> matchListByKeyword(String[] words, int pageSize, int pageIndex);

    /**
     * 覆盖所有表中数据
     * @param itemList
     */
    void coverTable(List<ChatWelfareEntity> itemList);

    /**
     * Keyword search over pageSize rows of page pageIndex.
     */
    List<ChatWelfareEntity> queryListByKeyword(String keyword, int pageSize, int pageIndex);

    //通过发送者查询
    List<ChatWelfareEntity> queryBySender(String sender, int pageSize, int pageStart);

    /**
     * Stores the entity, inserting or updating it, and returns a long result.
     */
    long saveOrUpdate(ChatWelfareEntity chatWelfareEntity);
}
