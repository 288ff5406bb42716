package com.lanrobex.interiordesign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanrobex.interiordesign.Adapter.RecylerAdapter;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Model.ModelImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the home screen rests on: view counts, the subcategory toggle, chips. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends AppTestBase {

    @Test
    public void viewCountsAreShortenedOnlyAboveAThousandAndAMillion() {
        Activity activity = start(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ArrayList<ModelImage> images = new ArrayList<>();
        String[] views = {"950", "1000", "1500", "2500000"};
        for (String count : views)
            images.add(new ModelImage(count, count, "http://designs.example/new/pictures/1.png", "", "21", "31"));
        RecylerAdapter adapter = new RecylerAdapter(recyclerView, activity, images, true);
        String[] shown = {"950", "1000", "1.5K", "2.5M"};
        for (int i = 0; i < views.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            assertEquals(shown[i], ((TextView) holder.itemView.findViewById(R.id.views)).getText().toString());
        }
    }

    @Test
    public void theSameSubcategoryTwiceFallsBackToTheDefaultSelection() {
        HomeFragment home = startHome();
        home.filter.performClick();
        OnlineTest.chooseSubcategory(home, 0, 1);
        assertEquals("31", home.multipleImagesArrayList.get(0).getId());
        Object task = home.getImages;
        tap(home.categoriesRecyclerView, 1);
        waitFor(() -> home.getImages != task && home.getImages.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(1, home.multipleImagesArrayList.size());
        assertEquals("11", home.multipleImagesArrayList.get(0).getId());
        assertEquals("5", home.multipleImagesArrayList.get(0).getType());
    }

    @Test
    public void allSelectsTheWholeCategoryAndShowsItsChip() {
        HomeFragment home = startHome();
        home.filter.performClick();
        OnlineTest.chooseSubcategory(home, 0, 0);
        waitFor(() -> home.selectedRecyclerView.getChildCount() == 1);
        assertEquals("  Kitchen  X  ", OnlineTest.chip(home, 0));
        assertEquals(15, home.adapterImages.getItemCount());
        for (ModelImage image : home.imagesArrayList)
            assertEquals("21", image.getChild1());
    }
}
