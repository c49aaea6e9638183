/*
 * Checks six welfare data services, each built on one DatabaseHelper given all six table
 * definitions, by writing entities and reading them back through the same service. Fixtures come
 * from info, which fills every WelfareInfoEntity column with fixed ids, price and TIME, and from
 * named, which fills the kind, origin, type and goods entities according to their runtime type.
 * Each service test follows the same order: write, list enabled rows, match by keywords, query by
 * a pattern with % wildcards, find by id, delete, then cover the table with a new list. The last
 * test clears the time fields to check that the tables fill in the insert time themselves.
 */
package cn.brimetec.chat.kit.welfare.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.brimetec.chat.kit.welfare.db.entity.ChatWelfareEntity;
import cn.brimetec.chat.kit.welfare.db.entity.ConsumeGoodsEntity;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareInfoEntity;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareKindEntity;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareOriginEntity;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareTypeEntity;
import cn.brimetec.chat.kit.welfare.db.impl.ChatWelfareDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.impl.ConsumeGoodsDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.impl.WelfareInfoDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.impl.WelfareKindDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.impl.WelfareOriginDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.impl.WelfareTypeDbServiceImpl;
import cn.brimetec.chat.kit.welfare.db.myinterface.ChatWelfareDbService;
import cn.brimetec.chat.kit.welfare.db.myinterface.ConsumeGoodsDbService;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareInfoDbService;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareKindDbService;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareOriginDbService;
import cn.brimetec.chat.kit.welfare.db.myinterface.WelfareTypeDbService;
import cn.brimetec.chat.kit.welfare.db.table.ChatWelfareTable;
import cn.brimetec.chat.kit.welfare.db.table.ConsumeGoodsTable;
import cn.brimetec.chat.kit.welfare.db.table.ConsumeGoodsTableDao;
import cn.brimetec.chat.kit.welfare.db.table.WelfareInfoTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareOriginTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareTypeTable;

import com.zalrotia.storage.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each welfare data service over its real table: write, enabled list, keyword match, find, delete, cover. */
@RunWith(RobolectricTestRunner.class)
public class WelfareDbServicesTest {
    /**
     * Fixed time 1500 ms after the epoch, given to fixtures as create and update time unless a
     * test clears it.
     */
    public static final Timestamp TIME = new Timestamp(1500);

    /**
     * Public and static so other tests can open the same schema: file welfare.db, version 1 and
     * all six table definitions.
     */
    public static DatabaseHelper helper() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), "welfare.db", 1, Arrays.asList(
                new WelfareInfoTable(), new ChatWelfareTable(), new WelfareKindTable(),
                new WelfareOriginTable(), new WelfareTypeTable(), new ConsumeGoodsTable()));
    }

    /**
     * One helper per test instance, shared by every service that test builds.
     */
    private final DatabaseHelper helper = helper();

    /**
     * Origin, kind and type ids are fixed at 3, 4 and 5 and the price at 9.5, so fixtures differ
     * only in id, keyword, description and enable flag.
     */
    public static WelfareInfoEntity info(long id, String keyword, String description, boolean enable) {
        WelfareInfoEntity e = new WelfareInfoEntity();
        e.setId(id);
        e.setOriginId(3L);
        e.setKindId(4L);
        e.setTypeId(5L);
        e.setKeyword(keyword);
        e.setDescription(description);
        e.setPrice(9.5f);
        e.setEnable(enable);
        e.setCreateTime(TIME);
        e.setUpdateTime(TIME);
        return e;
    }

    @Test
    public void welfareInfoService() {
        WelfareInfoDbService s = new WelfareInfoDbServiceImpl(helper);
        // Item 2 is disabled, so the enabled list holds item 1 alone.
        s.writeListToDb(Arrays.asList(info(1, "tea", "green tea leaves", true), info(2, "cup", "tea cup", false)));
        List<WelfareInfoEntity> enabled = s.queryEnableList(10, 0);
        assertEquals(1, enabled.size());
        assertEquals("tea", enabled.get(0).getKeyword());
        // "tea" and "leaves" both match item 1, so it outweighs item 2
        List<WelfareInfoEntity> matched = s.matchListByKeyword(new String[]{"tea", "leaves"}, 10, 0);
        // The disabled item 2 still matches on tea, so keyword matching ignores the enable flag.
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(matched.get(0).getId(), matched.get(1).getId()));
        assertEquals("tea cup", s.queryListByKeyword("cup", 10, 0).get(0).getDescription());
        assertEquals(9.5f, s.queryEntity(1).getPrice(), 0);
        // Deleting by id returns the count of removed rows, 1 here.
        assertEquals(1, s.deleteWelfareInfoList(1));
        assertNull(s.queryEntity(1));
        s.coverTable(Collections.singletonList(info(7, "pen", "ink pen", true)));
        // After covering, the first row that queryList(null, null) returns is the new id 7.
        assertEquals(Collections.singletonList(7L), Arrays.asList(s.queryList(null, null).get(0).getId()));
    }

    @Test
    public void chatWelfareService() {
        ChatWelfareDbService s = new ChatWelfareDbServiceImpl(helper);
        // ChatWelfareEntity wraps an info fixture together with a sender id, which queryBySender
        // filters on.
        s.writeToDb(new ChatWelfareEntity(info(1, "tea", "green tea", true), "alice"));
        s.writeToDb(new ChatWelfareEntity(info(2, "cup", "blue cup", true), "bob"));
        assertEquals("cup", s.queryBySender("bob", 10, 0).get(0).getKeyword());
        assertEquals(2, s.queryEnableList(10, 0).size());
        assertEquals("tea", s.matchListByKeyword(new String[]{"green"}, 10, 0).get(0).getKeyword());
        assertEquals("blue cup", s.queryListByKeyword("cup", 10, 0).get(0).getDescription());
        // saving an id that exists updates that row instead of adding one
        ChatWelfareEntity changed = new ChatWelfareEntity(info(2, "cup", "red cup", true), "carol");
        assertEquals(1, s.saveOrUpdate(changed));
        assertEquals("red cup", s.querEntity(2).getDescription());
        assertEquals("carol", s.querEntity(2).getSenderId());
        // Still two rows, so the update added none.
        assertEquals(2, s.queryList(null, null).size());
        // The return differs by case: 1 for the update above, 3 after inserting id 3.
        assertEquals(3, s.saveOrUpdate(new ChatWelfareEntity(info(3, "pen", "pen", true), "bob")));
        assertEquals(1, s.deleteChatWelfareList(1));
        assertNull(s.querEntity(1));
        // Covering with an empty list leaves the table empty.
        s.coverTable(Collections.<ChatWelfareEntity>emptyList());
        assertTrue(s.queryList(null, null).isEmpty());
    }

    /**
     * Fills the shared columns of the four name-based entities by checking the runtime type;
     * anything that is not a kind, origin or type is cast to ConsumeGoodsEntity, so any other
     * DBEntity throws ClassCastException.
     */
    static <T extends com.zalrotia.storage.db.DBEntity> T named(T e, String name, String description, boolean enable) {
        if (e instanceof WelfareKindEntity) {
            WelfareKindEntity k = (WelfareKindEntity) e;
            k.setName(name); k.setDescription(description); k.setEnable(enable); k.setCreateTime(TIME); k.setUpdateTime(TIME);
        } else if (e instanceof WelfareOriginEntity) {
            WelfareOriginEntity o = (WelfareOriginEntity) e;
            o.setName(name); o.setDescription(description); o.setEnable(enable); o.setCreateTime(TIME); o.setUpdateTime(TIME);
        } else if (e instanceof WelfareTypeEntity) {
            WelfareTypeEntity t = (WelfareTypeEntity) e;
            // Type rows also get kind id 4, which the type test reads back.
            t.setKindId(4L); t.setName(name); t.setDescription(description); t.setEnable(enable); t.setCreateTime(TIME); t.setUpdateTime(TIME);
        } else {
            ConsumeGoodsEntity g = (ConsumeGoodsEntity) e;
            // For goods the description argument becomes the currency name, and the count is fixed
            // at 2.
            g.setName(name); g.setCurrencyName(description); g.setCount(2); g.setEnable(enable); g.setCreateTime(TIME); g.setUpdateTime(TIME);
        }
        return e;
    }

    @Test
    public void welfareKindService() {
        WelfareKindDbService s = new WelfareKindDbServiceImpl(helper);
        s.writeListToDb(Arrays.asList(named(new WelfareKindEntity(), "food", "fresh fruit", true),
                named(new WelfareKindEntity(), "tools", "hammer", false)));
        List<WelfareKindEntity> enabled = s.queryEnableList(10, 0);
        assertEquals(1, enabled.size());
        assertEquals("food", enabled.get(0).getName());
        assertEquals("food", s.matchListByKeyword(new String[]{"fruit"}, 10, 0).get(0).getName());
        // The pattern too% matches the disabled tools row, so this query also ignores the enable
        // flag.
        assertEquals("hammer", s.queryListByKeyword("too%", 10, 0).get(0).getDescription());
        // named sets no id, so the id is taken from the row read back.
        long id = enabled.get(0).getId();
        assertEquals("fresh fruit", s.queryEntity(id).getDescription());
        // The delete method takes an int, so the long id is narrowed.
        assertEquals(1, s.deleteWelfareKindList((int) id));
        assertNull(s.queryEntity(id));
        s.coverTable(Collections.singletonList(named(new WelfareKindEntity(), "books", "novels", true)));
        assertEquals("books", s.queryList(null, null).get(0).getName());
    }

    @Test
    public void welfareOriginService() {
        WelfareOriginDbService s = new WelfareOriginDbServiceImpl(helper);
        s.writeListToDb(Arrays.asList(named(new WelfareOriginEntity(), "shop", "online shop", true),
                named(new WelfareOriginEntity(), "market", "street market", false)));
        List<WelfareOriginEntity> enabled = s.queryEnableList(10, 0);
        assertEquals(1, enabled.size());
        assertEquals("shop", enabled.get(0).getName());
        // Matching on street finds the disabled market row.
        assertEquals("market", s.matchListByKeyword(new String[]{"street"}, 10, 0).get(0).getName());
        assertEquals("street market", s.queryListByKeyword("mark%", 10, 0).get(0).getDescription());
        long id = enabled.get(0).getId();
        assertEquals("online shop", s.queryEntity(id).getDescription());
        assertEquals(1, s.deleteWelfareOriginList((int) id));
        assertNull(s.queryEntity(id));
        s.coverTable(Collections.singletonList(named(new WelfareOriginEntity(), "mall", "big mall", true)));
        assertEquals("mall", s.queryList(null, null).get(0).getName());
    }

    @Test
    public void welfareTypeService() {
        WelfareTypeDbService s = new WelfareTypeDbServiceImpl(helper);
        s.writeListToDb(Arrays.asList(named(new WelfareTypeEntity(), "apple", "red apple", true),
                named(new WelfareTypeEntity(), "pear", "yellow pear", false)));
        List<WelfareTypeEntity> enabled = s.queryEnableList(10, 0);
        assertEquals(1, enabled.size());
        assertEquals(Long.valueOf(4), enabled.get(0).getKindId());
        // Keyword matching reaches the disabled pear row through its description.
        assertEquals("pear", s.matchListByKeyword(new String[]{"yellow"}, 10, 0).get(0).getName());
        assertEquals("yellow pear", s.queryListByKeyword("pe%", 10, 0).get(0).getDescription());
        long id = enabled.get(0).getId();
        assertEquals("red apple", s.queryEntity(id).getDescription());
        assertEquals(1, s.deleteWelfareTypeList((int) id));
        assertNull(s.queryEntity(id));
        s.coverTable(Collections.singletonList(named(new WelfareTypeEntity(), "plum", "sweet plum", true)));
        assertEquals("plum", s.queryList(null, null).get(0).getName());
    }

    @Test
    public void consumeGoodsService() {
        ConsumeGoodsDbService s = new ConsumeGoodsDbServiceImpl(helper);
        s.writeListToDb(Arrays.asList(named(new ConsumeGoodsEntity(), "text recognition", "point", true),
                named(new ConsumeGoodsEntity(), "plate recognition", "point", false)));
        List<ConsumeGoodsEntity> enabled = s.queryEnableList(10, 0);
        assertEquals(1, enabled.size());
        // The count 2 comes from named.
        assertEquals(2, enabled.get(0).getCount());
        assertEquals("plate recognition", s.matchListByKeyword(new String[]{"plate"}, 10, 0).get(0).getName());
        assertEquals("text recognition", s.queryListByKeyword("text%", 10, 0).get(0).getName());
        long id = enabled.get(0).getId();
        assertEquals("point", s.queryEntity(id).getCurrencyName());
        assertEquals(1, s.deleteConsumeGoodsList((int) id));
        assertNull(s.queryEntity(id));
        s.coverTable(Collections.singletonList(named(new ConsumeGoodsEntity(), "correction", "point", true)));
        assertEquals("correction", s.queryList(null, null).get(0).getName());
        // an update can bring the count down to 0
        ConsumeGoodsEntity used = s.queryList(null, null).get(0);
        used.setCount(0);
        // The row's id is copied into dbId before calling the DAO's update directly; the update
        // reports one row changed.
        used.setDbId(used.getId());
        assertEquals(1, new ConsumeGoodsTableDao(helper).update(used));
        assertEquals(0, s.queryEntity(used.getId()).getCount());
    }

    @Test
    public void rowsWrittenWithoutTimesReadBackTheTablesDefaultTime() {
        WelfareInfoEntity info = info(1, "tea", "green tea", true);
        // Clearing the times before the write leaves the tables to supply their default.
        info.setCreateTime(null);
        info.setUpdateTime(null);
        new WelfareInfoDbServiceImpl(helper).writeToDb(info);
        // The same info entity, its times still null, is wrapped for the chat table.
        new ChatWelfareDbServiceImpl(helper).writeToDb(new ChatWelfareEntity(info, "alice"));
        WelfareKindEntity kind = named(new WelfareKindEntity(), "food", "fruit", true);
        WelfareOriginEntity origin = named(new WelfareOriginEntity(), "shop", "online", true);
        WelfareTypeEntity type = named(new WelfareTypeEntity(), "apple", "red", true);
        ConsumeGoodsEntity goods = named(new ConsumeGoodsEntity(), "text", "point", true);
        // Only the create time is cleared for these four, so their create time is what the loop
        // checks; for info the update time is checked.
        kind.setCreateTime(null);
        origin.setCreateTime(null);
        type.setCreateTime(null);
        goods.setCreateTime(null);
        new WelfareKindDbServiceImpl(helper).writeToDb(kind);
        new WelfareOriginDbServiceImpl(helper).writeToDb(origin);
        new WelfareTypeDbServiceImpl(helper).writeToDb(type);
        new ConsumeGoodsDbServiceImpl(helper).writeToDb(goods);
        // the default is the local time of the insert, as text
        for (Timestamp time : Arrays.asList(new WelfareInfoDbServiceImpl(helper).queryEntity(1).getUpdateTime(),
                new ChatWelfareDbServiceImpl(helper).querEntity(1).getCreateTime(),
                new WelfareKindDbServiceImpl(helper).queryEntity(1).getCreateTime(),
                new WelfareOriginDbServiceImpl(helper).queryEntity(1).getCreateTime(),
                new WelfareTypeDbServiceImpl(helper).queryEntity(1).getCreateTime(),
                new ConsumeGoodsDbServiceImpl(helper).queryEntity(1).getCreateTime())) {
            // Each table got one row, read back with id 1; its time must be within one minute of
            // now, and a failure shows the time as text.
            assertTrue(time.toString(), Math.abs(System.currentTimeMillis() - time.getTime()) < 60000);
        }
    }
}
