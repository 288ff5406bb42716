package com.lanrobex.interiordesign.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;
import com.lanrobex.interiordesign.AppTestBase;
import com.lanrobex.interiordesign.data.CategroyDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryStoreTest extends AppTestBase {

    @Test
    public void secondCategoryFetchReplacesStoredCategories() throws Exception {
        HomeFragment home = startHome();
        Dao<CategroyDetails, Integer> dao = database().getCateDao();
        dao.create(new CategroyDetails("99", "Retired", "0", "0"));

        home.databaseok();

        assertEquals(3 + 8, dao.countOf());
        assertTrue(dao.queryForEq("name", "Retired").isEmpty());
        assertEquals(1, dao.queryForEq("name", "Kitchen").size());
    }
}
