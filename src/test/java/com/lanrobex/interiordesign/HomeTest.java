package com.lanrobex.interiordesign;

import static org.junit.Assert.assertEquals;

import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.data.CategroyDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsServerCategoriesAndFirstPageOfPictures() throws Exception {
        HomeFragment home = startHome();

        assertEquals(3, home.categoriesRecyclerView.getAdapter().getItemCount());
        assertEquals("Kitchen", home.arrayList.get(0).getName());
        List<CategroyDetails> rows = database().getCateDao().queryForAll();
        assertEquals(3 + 8, rows.size());
        assertEquals(20, home.adapterImages.getItemCount());
        ModelImage newest = home.imagesArrayList.get(0);
        assertEquals("145", newest.getId());
    }
}
