/*
 * Exercises the LoveBeanSqlUtil singleton against the database Robolectric gives the app. Three
 * beans are added, read back by id, and listed in full, by type and by a name fragment. Then one
 * bean is re-added, one is deleted and all are cleared, and each step is checked through the list
 * of loveIDs.
 */
package com.cyvidor.xycfilecompany.Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoveBeanSqlUtilTest {

    private static LoveBean bean(String id, String type, String name) {
        // Only the id, type and name vary; the value is derived as "value-" plus the id, so bean
        // "b" stores "value-b", which the read-back below checks.
        return new LoveBean(null, id, type, name, "value-" + id, "src", true, false, "2026-12-17", 3);
    }

    private static List<String> ids(List<LoveBean> list) {
        List<String> ids = new ArrayList<>();
        for (LoveBean bean : list) {
            ids.add(bean.getLoveID());
        }
        return ids;
    }

    @Test
    public void theStoreAddsFindsAndDeletesOnTheAppsDatabase() {
        LoveBeanSqlUtil store = LoveBeanSqlUtil.getInstance();
        store.add(bean("a", "pdf", "合同扫描件"));
        store.add(bean("b", "word", "周报"));
        store.add(bean("c", "pdf", "旧合同"));

        LoveBean read = store.searchByID("b");
        assertEquals("周报", read.getLoveName());
        assertEquals("value-b", read.getLoveValue());
        assertTrue(read.getIsStrat());
        assertEquals(3, read.getSort());
        assertEquals(List.of("a", "b", "c"), ids(store.searchAll()));
        assertEquals(List.of("a", "c"), ids(store.searchAllByType("pdf")));
        assertEquals(List.of("a", "c"), ids(store.searchAllByName("合同")));

        // Adding a bean whose loveID is already stored replaces it instead of adding a second row,
        // and the replaced record now lists last, so a, b, c becomes b, c, a.
        store.add(bean("a", "pdf", "新名字"));
        assertEquals(List.of("b", "c", "a"), ids(store.searchAll()));
        assertEquals("新名字", store.searchByID("a").getLoveName());

        store.delByID("b");
        // A missing id reads back as null instead of throwing.
        assertNull(store.searchByID("b"));
        assertEquals(2, store.searchAll().size());
        store.delAll();
        assertTrue(store.searchAll().isEmpty());
    }
}
