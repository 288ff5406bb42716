package com.lanrobex.interiordesign;

import android.support.v4.view.ViewPager;

import com.lanrobex.interiordesign.Activity.MainActivity;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.Model.ModelMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: the picture server stand-in, then MainActivity under Robolectric,
 * and prints what the home screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        HomeFragment home = startHome();
        ViewPager pager = home.getActivity().findViewById(R.id.pager);
        StringBuilder out = new StringBuilder("Pages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            out.append(i == pager.getCurrentItem() ? " [" : " ").append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? "]" : "");
        out.append("\nCategories (Filter):\n");
        for (ModelMain category : home.arrayList) {
            out.append("  ").append(category.getName()).append(":");
            for (ModelMain sub : category.getChild())
                out.append(" ").append(sub.getName()).append(";");
            out.append("\n");
        }
        out.append("Pictures in the grid (").append(home.adapterImages.getItemCount()).append(", latest first):\n");
        for (ModelImage image : home.imagesArrayList)
            out.append("  #").append(image.getId()).append(" ").append(image.getImage()).append("\n");
        System.out.println(out);
    }
}
