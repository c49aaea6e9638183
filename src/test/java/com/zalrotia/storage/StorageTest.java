/*
 * Checks the storage layer under Robolectric: WelfareKindTableDao over the helper from
 * WelfareDbServicesTest for insert, paging, counting, lookup, update by id and table replacement.
 * It also covers DataBaseHelperUtil reopening after a close and the output and single-use clauses
 * of SimpleSqlStatementBuilder. The last part is LocalStorageHelper storing each supported
 * preference type while skipping unsupported or incomplete input. Entities come from kind with
 * fixed times, so only name and enable differ between rows, and names turns results into their
 * names for order checks.
 */
package com.zalrotia.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import cn.brimetec.chat.kit.welfare.db.WelfareDbServicesTest;
import cn.brimetec.chat.kit.welfare.db.entity.WelfareKindEntity;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTable;
import cn.brimetec.chat.kit.welfare.db.table.WelfareKindTableDao;

import com.zalrotia.storage.db.BaseDaoImpl;
import com.zalrotia.storage.db.DataBaseHelperUtil;
import com.zalrotia.storage.db.DatabaseTable;
import com.zalrotia.storage.db.SimpleSqlStatementBuilder;
import com.zalrotia.storage.db.SimpleSqlStatementBuilder.SqliteField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** DAO paging and ordering, the SQL builder and the preferences helper. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Every entity starts enabled with WelfareDbServicesTest.TIME for both times, so a filter on
     * enable 1 matches all rows until one is changed.
     */
    private static WelfareKindEntity kind(String name) {
        WelfareKindEntity e = new WelfareKindEntity();
        e.setName(name);
        e.setEnable(true);
        e.setCreateTime(WelfareDbServicesTest.TIME);
        e.setUpdateTime(WelfareDbServicesTest.TIME);
        return e;
    }

    private static List<String> names(List<WelfareKindEntity> list) {
        List<String> names = new ArrayList<>();
        for (WelfareKindEntity e : list) names.add(e.getName());
        return names;
    }

    @Test
    public void daoPagesOrdersAndUpdatesById() {
        WelfareKindTableDao dao = new WelfareKindTableDao(WelfareDbServicesTest.helper());
        List<WelfareKindEntity> all = new ArrayList<>();
        // Inserted in order, so the row with _id n holds name kn; the paging and findSimply checks
        // below rely on that.
        for (int i = 1; i <= 25; i++) all.add(kind("k" + i));
        assertEquals(25, dao.insertAll(all).length);
        // the first argument is a row offset; isdesc=true orders by _id ascending
        assertEquals(Arrays.asList("k21", "k22", "k23", "k24", "k25"), names(dao.queryForPage(20, 10, true)));
        // With isdesc false the order reverses: offset 0, size 3 gives the three highest ids, k25,
        // k24, k23.
        assertEquals(Arrays.asList("k25", "k24", "k23"), names(dao.queryForPage(0, 3, false)));
        // All 25 rows match enable 1, so offset 2 with size 1 picks the third row, k3.
        assertEquals(Arrays.asList("k3"), names(dao.queryForPage(2, 1, true, "welfarementKind_enable = ?", new String[]{"1"})));
        assertEquals("k1", dao.getAll().get(0).getName());
        assertEquals(25, dao.count());

        WelfareKindEntity changed = kind("renamed");
        changed.setEnable(false);
        // An entity with no stored id matches no row, so update reports 0 changed rows.
        assertEquals(0, dao.update(changed)); // no stored id yet
        changed.setDbId(5);
        // With dbId 5 row k5 is overwritten, enable false included, so it becomes the only row
        // that the count on enable 0 finds.
        assertEquals(1, dao.update(changed));
        assertEquals("renamed", dao.findById(5).getName());
        assertEquals(1, dao.count("welfarementKind_enable=?", new String[]{"0"}));
        assertTrue(dao.isContain("welfarementKind_name", "renamed"));
        // Both columns must match together; the renamed row has enable 0, so the pair with 1 is
        // not found.
        assertFalse(dao.isContain(new String[]{"welfarementKind_name", "welfarementKind_enable"}, new String[]{"renamed", "1"}));
        assertEquals(Long.valueOf(6), dao.findSimply(new String[]{"welfarementKind_name"}, new String[]{"k6"}).getId());

        // coverTable leaves only the given list; clearTable then empties the rows while the table
        // itself stays.
        dao.coverTable(Collections.singletonList(kind("only")));
        assertEquals(Arrays.asList("only"), names(dao.getAll()));
        dao.clearTable();
        assertEquals(0, dao.count());
        assertTrue(dao.tableExist());
    }

    @Test
    public void daoRefusesNullEntityAndMissingTable() {
        // Every cursor row maps to null here, and getAll is expected to throw
        // IllegalArgumentException when it meets one.
        BaseDaoImpl<WelfareKindEntity> dao = new WelfareKindTableDao(WelfareDbServicesTest.helper()) {
            @Override
            public WelfareKindEntity getWholeEntityFromCursor(android.database.Cursor cursor) {
                return null;
            }
        };
        dao.insert(kind("a"));
        try {
            dao.getAll();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // tableName is a plain field; pointing it at a table never created makes tableExist false.
        dao.tableName = "T_Missing";
        assertFalse(dao.tableExist());
    }

    @Test
    public void helperUtilOpensTheDatabaseAgainAfterClosing() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<DatabaseTable> tables = Collections.<DatabaseTable>singletonList(new WelfareKindTable());
        // A second init after closeDataBaseHelper must yield an open database again; the final
        // close releases it.
        DataBaseHelperUtil.init(ctx, "util.db", 1, tables);
        DataBaseHelperUtil.closeDataBaseHelper();
        DataBaseHelperUtil.init(ctx, "util.db", 1, tables);
        assertTrue(DataBaseHelperUtil.getWritableDatabase().isOpen());
        DataBaseHelperUtil.closeDataBaseHelper();
    }

    @Test
    public void sqlBuilderWritesStatementsAndSetsClausesOnce() {
        SimpleSqlStatementBuilder b = new SimpleSqlStatementBuilder();
        // pk and autoincrement on the same column fold into one id column definition.
        assertEquals("CREATE TABLE IF NOT EXISTS t(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);",
                b.createTable("t").field("id", SqliteField.INTEGER).field("name", SqliteField.TEXT).pk("id").autoincrement("id").toString());
        assertEquals("SELECT a, b FROM t WHERE a > 1 ORDER BY a DESC;",
                b.selectFrom("t").pick("a").pick("b").where("a > 1").orderByDesc("a").toString());
        // pickAll replaces the picked columns with *, and orderByAsc writes its column list as
        // given.
        assertEquals("SELECT * FROM t ORDER BY a, b ASC;", b.selectFrom("t").pick("a").pickAll().orderByAsc("a, b").toString());
        assertEquals("DROP TABLE IF EXISTS t;", b.dropTable("t").toString());
        // A second where, or an orderBy after orderByAsc, throws UnsupportedOperationException:
        // each clause can be set once per statement.
        try {
            b.selectFrom("t").where("a").where("b");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            b.selectFrom("t").orderByAsc("a").orderBy("b");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // A CREATE TABLE with no fields cannot be written, so toString throws
            // IllegalStateException.
            b.createTable("t").toString();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void preferencesStoreSupportedTypesAndRefuseOthers() {
        Context ctx = RuntimeEnvironment.getApplication();
        String name = "prefs";
        // Clears the cache MySharedPreferences keeps for this name before the writes.
        MySharedPreferences.cleareSPCache(name);
        LocalStorageHelper.put(ctx, name, "s", "text");
        LocalStorageHelper.put(ctx, name, "i", 7);
        LocalStorageHelper.put(ctx, name, "l", 8L);
        LocalStorageHelper.put(ctx, name, "b", true);
        LocalStorageHelper.put(ctx, name, "set", new HashSet<>(Arrays.asList("x", "y")));
        // Compared by raw bits below, since a delta comparison cannot tell -0.0 from 0.0.
        LocalStorageHelper.put(ctx, name, "d", -0.0);
        // Keys and values pair by index; the null value stores nothing, so skip stays absent.
        LocalStorageHelper.put(ctx, name, new String[]{"n", "nan", "skip"}, new Object[]{1.5, Double.NaN, null});
        assertEquals("text", LocalStorageHelper.getString(ctx, name, "s", null));
        assertEquals(7, LocalStorageHelper.getInt(ctx, name, "i", 0));
        assertEquals(8L, LocalStorageHelper.getLong(ctx, name, "l", 0));
        assertTrue(LocalStorageHelper.getBoolean(ctx, name, "b", false));
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), LocalStorageHelper.getStringSet(ctx, name, "set", null));
        assertEquals(Double.doubleToRawLongBits(-0.0), Double.doubleToRawLongBits(LocalStorageHelper.getDouble(ctx, name, "d", 1)));
        assertEquals(1.5, LocalStorageHelper.getDouble(ctx, name, "n", 0), 0);
        assertTrue(Double.isNaN(LocalStorageHelper.getDouble(ctx, name, "nan", 0)));
        assertFalse(LocalStorageHelper.contains(ctx, name, "skip"));
        // the double's raw bits are what is stored
        assertEquals(Double.doubleToRawLongBits(1.5), LocalStorageHelper.getLong(ctx, name, "n", 0));

        // None of these writes stores anything: a float, a null value, a null context, and key and
        // value arrays of different lengths, where even a stays unset.
        LocalStorageHelper.put(ctx, name, "f", 1.5f);
        LocalStorageHelper.put(ctx, name, "null", null);
        LocalStorageHelper.put(null, name, "noctx", "x");
        LocalStorageHelper.put(ctx, name, new String[]{"a", "b"}, new Object[]{"1"});
        for (String key : new String[]{"f", "null", "noctx", "a"}) {
            assertFalse(key, LocalStorageHelper.contains(ctx, name, key));
        }
        // An absent key returns the given default, 2.5 here.
        assertEquals(2.5, LocalStorageHelper.getDouble(ctx, name, "absent", 2.5), 0);
        // With a null context getEditor returns null, and getString falls back to its default.
        assertNull(LocalStorageHelper.getEditor(null, "never-opened"));
        assertEquals("dflt", LocalStorageHelper.getString(null, "never-opened", "s", "dflt"));

        // remove takes effect once commit runs on the same editor.
        android.content.SharedPreferences.Editor editor = LocalStorageHelper.getEditor(ctx, name);
        LocalStorageHelper.remove(editor, "s");
        LocalStorageHelper.commit(editor);
        assertFalse(LocalStorageHelper.contains(ctx, name, "s"));
    }
}
