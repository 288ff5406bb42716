package com.lanrobex.interiordesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.interiordesign.Activity.OfflilneMAcivity;
import com.lanrobex.interiordesign.Activity.ViewPagerOnlineAcivity;
import com.lanrobex.interiordesign.Adapter.AdopterOnline;
import com.lanrobex.interiordesign.Check.data;
import com.lanrobex.interiordesign.Fragment.FragmentOne;
import com.lanrobex.interiordesign.Fragment.FragmentThree;
import com.lanrobex.interiordesign.Fragment.FragmentTwo;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.data.UrlDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest extends AppTestBase {

    @Test
    public void picturesLoadedInHomeGridAreStoredOnce() throws Exception {
        HomeFragment home = startHome();
        List<ModelImage> shown = storedPictures(home);
        assertTrue(shown.size() > 0 && shown.size() < 20);

        ImageLoader.getInstance().clearMemoryCache(); // shown again from the disc cache, loading as before
        home.adapterImages.notifyDataSetChanged();
        waitFor(() -> loaded(home.recyclerView));
        assertEquals(shown.size(), database().geUrlDao().countOf());
        for (ModelImage image : shown) {
            List<UrlDetails> rows = database().geUrlDao().queryForEq("id", image.getId());
            assertEquals(1, rows.size());
            assertEquals(image.getImage(), rows.get(0).imageurl);
            assertEquals(image.getChild1(), rows.get(0).child1);
            assertEquals(image.getChild2(), rows.get(0).child2);
        }
    }

    @Test
    public void offlineModeBrowsesStoredCategoriesAndPictures() throws Exception {
        OfflilneMAcivity empty = start(OfflilneMAcivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textno).getVisibility());

        List<String> kitchen = new ArrayList<>();
        int smallKitchen = 0;
        for (ModelImage image : storedPictures(startHome())) {
            if (image.getChild1().equals("21"))
                kitchen.add(image.getId());
            if (image.getChild2().equals("33"))
                smallKitchen++;
        }
        OfflilneMAcivity activity = start(OfflilneMAcivity.class);
        assertEquals("Offline Mode", activity.getTitle().toString());
        RecyclerView categories = list(activity, FragmentOne.class);
        assertEquals(Arrays.asList("Kitchen", "Living Room", "Bedroom"), names(categories));

        tap(categories, 0);
        RecyclerView subcategories = list(activity, FragmentTwo.class);
        assertEquals(Arrays.asList("ALL", "Modular Kitchen", "Island Kitchen", "Small Kitchen"), names(subcategories));
        tap(subcategories, 1);
        assertEquals("This Category Data No Found in Cache", ShadowToast.getTextOfLatestToast());
        tap(subcategories, 3);
        assertEquals(smallKitchen, list(activity, FragmentThree.class).getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals("Kitchen", activity.getTitle().toString());
        tap(list(activity, FragmentTwo.class), 0);
        RecyclerView grid = list(activity, FragmentThree.class);
        assertTrue(grid.getAdapter() instanceof AdopterOnline);
        tap(grid, kitchen.size() - 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPagerOnlineAcivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("" + (kitchen.size() - 1), intent.getStringExtra("key1"));
        List<String> ids = new ArrayList<>();
        for (ModelImage image : data.getModelImages())
            ids.add(image.getId());
        ids.sort(null);
        assertEquals(kitchen, ids);

        activity.onBackPressed();
        assertEquals(4, list(activity, FragmentTwo.class).getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals(3, list(activity, FragmentOne.class).getAdapter().getItemCount());
    }

    /** The pictures the home grid binds, once each has finished loading and been stored. */
    private static List<ModelImage> storedPictures(HomeFragment home) {
        List<ModelImage> shown = new ArrayList<>();
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            ModelImage image = home.imagesArrayList.get(home.recyclerView.getChildAdapterPosition(home.recyclerView.getChildAt(i)));
            if (image != null)
                shown.add(image);
        }
        shown.sort((a, b) -> a.getId().compareTo(b.getId()));
        waitFor(() -> loaded(home.recyclerView));
        return shown;
    }

    private static boolean loaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.imageView);
            if (image != null && ImageLoader.getInstance().getLoadingUriForView(image) != null)
                return false;
        }
        return !grid.hasPendingAdapterUpdates();
    }

    /** Waits until the offline screen shows this fragment's list, and returns it. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(shown) && shown.getView() != null
                    && ((RecyclerView) shown.getView().findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        return names;
    }
}
