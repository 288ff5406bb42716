package com.lanrobex.interiordesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrobex.interiordesign.Activity.MainActivity;
import com.lanrobex.interiordesign.Activity.OfflilneMAcivity;
import com.lanrobex.interiordesign.Activity.ViewPagerOnlineAcivity;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.Model.ModelMultipleImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The home screen against the picture server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest extends AppTestBase {

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        HomeFragment home = startHome();
        home.recyclerView.scrollBy(0, 100000);
        assertEquals(1, home.adapterImages.getItemViewType(20));
        // The next page is parsed in the background; the grid's list grows only on the main thread.
        home.getImages.get();
        assertEquals(21, home.adapterImages.getItemCount());
        waitFor(() -> home.adapterImages.getItemCount() == 40 && !home.imagesArrayList.contains(null));
        assertEquals("125", home.imagesArrayList.get(20).getId());
        assertEquals("106", home.imagesArrayList.get(39).getId());
    }

    @Test
    public void popularShowsViewCountsAndLatestReloadsNewestFirst() {
        HomeFragment home = startHome();
        home.popular.performClick();
        waitFor(() -> home.adapterImages.isPopular && home.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("144", home.imagesArrayList.get(0).getId());
        View first = home.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2.5M", ((TextView) first.findViewById(R.id.views)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewslayout).getVisibility());

        Object task = home.getImages;
        home.popular.performClick();
        assertSame(task, home.getImages);

        home.latest.performClick();
        waitFor(() -> !home.adapterImages.isPopular && home.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("145", home.imagesArrayList.get(0).getId());
        assertEquals(View.GONE, home.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewslayout).getVisibility());
    }

    @Test
    public void filterSubcategoryShowsItsChipAndOnlyItsPictures() {
        HomeFragment home = startHome();
        home.filter.performClick();
        assertEquals(View.VISIBLE, home.filterLayout.getVisibility());
        chooseSubcategory(home, 0, 1);
        assertEquals(View.GONE, home.filterLayout.getVisibility());
        assertEquals("  Modular Kitchen  X  ", chip(home, 0));
        assertEquals(5, home.adapterImages.getItemCount());
        for (ModelImage image : home.imagesArrayList)
            assertEquals("31", image.getChild2());
    }

    @Test
    public void closingTheFilterPanelKeepsTheEarlierSelection() {
        HomeFragment home = startHome();
        MainActivity activity = (MainActivity) home.getActivity();
        ArrayList<ModelMultipleImages> before = home.multipleImagesArrayList;
        Object task = home.getImages;
        for (View cancel : new View[]{home.closeLayoutButton, home.closeFilterLayout, null, home.doneFilterButton}) {
            home.filter.performClick();
            if (cancel == null)
                activity.onBackPressed();
            else
                cancel.performClick();
            assertEquals(View.GONE, home.filterLayout.getVisibility());
            assertSame(before, home.multipleImagesArrayList);
        }
        assertSame(task, home.getImages);

        home.filter.performClick();
        waitFor(() -> home.categoriesRecyclerView.getChildCount() == 3);
        tap(home.categoriesRecyclerView, 0);
        waitFor(() -> home.categoriesRecyclerView.getChildCount() == 4);
        activity.onBackPressed();
        waitFor(() -> home.categoriesRecyclerView.getChildCount() == 3);
        assertEquals(View.VISIBLE, home.filterLayout.getVisibility());
        assertTrue(!home.isSubCategory);
    }

    @Test
    public void tappingTheLastChipReloadsTheDefaultSelection() {
        HomeFragment home = startHome();
        home.filter.performClick();
        chooseSubcategory(home, 0, 1);
        waitFor(() -> home.selectedRecyclerView.getChildCount() == 1);
        tap(home.selectedRecyclerView, 0);
        waitFor(() -> home.adapterImages.getItemCount() == 20);
        assertEquals("11", home.multipleImagesArrayList.get(0).getId());
        assertEquals("5", home.multipleImagesArrayList.get(0).getType());
        assertEquals(0, home.selectedRecyclerView.getAdapter().getItemCount());
        assertEquals("145", home.imagesArrayList.get(0).getId());
    }

    @Test
    public void pictureTapOpensThePagerAndEveryEleventhWaitsForTheAd() {
        HomeFragment home = startHome();
        tap(home.recyclerView, 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewPagerOnlineAcivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = start(ViewPagerOnlineAcivity.class, intent).findViewById(R.id.pager);
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());

        home.recyclerView.scrollToPosition(11);
        waitFor(() -> home.recyclerView.getLayoutManager().findViewByPosition(11) != null);
        tap(home.recyclerView, 11);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("AD Loading", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("11", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("key1"));
    }

    @Test
    public void withoutNetworkRetryWaitsAndOfflineOpensTheOfflineScreen() {
        network(false);
        MainActivity activity = start(MainActivity.class);
        HomeFragment home = home(activity);
        waitFor(() -> home.nonetlayout != null);
        assertEquals(View.VISIBLE, home.nonetlayout.getVisibility());
        assertEquals(View.GONE, home.mainlayout.getVisibility());
        home.latest.performClick();
        assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());

        home.retry.performClick();
        assertEquals(View.GONE, home.retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, home.retry.getVisibility());
        assertEquals(View.VISIBLE, home.offline.getVisibility());

        home.offline.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflilneMAcivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryWithTheNetworkBackLoadsHome() {
        network(false);
        HomeFragment home = home(start(MainActivity.class));
        waitFor(() -> home.retry != null);
        network(true);
        home.retry.performClick();
        waitFor(() -> home.adapterImages != null && home.recyclerView.getChildCount() > 0);
        assertEquals(View.GONE, home.nonetlayout.getVisibility());
        assertEquals(20, home.adapterImages.getItemCount());

        // A chip tapped without network brings Retry back; Retry loads the categories and the chosen pictures once.
        home.filter.performClick();
        chooseSubcategory(home, 0, 1);
        waitFor(() -> home.selectedRecyclerView.getChildCount() == 1);
        network(false);
        tap(home.selectedRecyclerView, 0);
        assertEquals(View.VISIBLE, home.nonetlayout.getVisibility());
        network(true);
        Object task = home.getImages;
        home.retry.performClick();
        waitFor(() -> home.getImages != task && home.getImages.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(3, home.categoriesRecyclerView.getAdapter().getItemCount());
        assertEquals(1, home.multipleImagesArrayList.size());
        assertEquals(5, home.adapterImages.getItemCount());
    }

    @Test
    public void serverDownShowsMaintenanceAndOfflineOnlyWithStoredCategories() throws Exception {
        server.stop();
        HomeFragment home = home(start(MainActivity.class));
        waitFor(() -> home.mainlayout != null && home.mainlayout.getVisibility() == View.VISIBLE);
        assertMaintenance(home);
        assertEquals(View.GONE, home.offline.getVisibility());

        server = stubs.PictureServer.start();
        startHome();
        server.stop();
        HomeFragment again = home(start(MainActivity.class));
        waitFor(() -> again.mainlayout != null && again.mainlayout.getVisibility() == View.VISIBLE);
        assertMaintenance(again);
        assertEquals(View.VISIBLE, again.offline.getVisibility());
    }

    private static void assertMaintenance(HomeFragment home) {
        assertEquals(View.VISIBLE, home.nonetlayout.getVisibility());
        assertEquals(View.GONE, home.retry.getVisibility());
        assertEquals(R.drawable.maintenance, shadowOf(((android.widget.ImageView) home.getView().findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    /** Opens the category at row cat, whose list starts with "All", then taps its row sub. */
    static void chooseSubcategory(HomeFragment home, int cat, int sub) {
        waitFor(() -> home.categoriesRecyclerView.getChildCount() == home.arrayList.size());
        tap(home.categoriesRecyclerView, cat);
        waitFor(() -> home.categoriesRecyclerView.getChildCount() == home.arrayList.get(cat).getChild().size() + 1);
        assertEquals("All", ((TextView) home.categoriesRecyclerView.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        Object task = home.getImages;
        tap(home.categoriesRecyclerView, sub);
        waitFor(() -> home.getImages != task && home.getImages.getStatus() == android.os.AsyncTask.Status.FINISHED);
        waitFor(() -> home.selectedRecyclerView.getChildCount() > 0 || home.multipleImagesArrayList.get(0).getType().equals("5"));
    }

    static String chip(HomeFragment home, int position) {
        return ((Button) home.selectedRecyclerView.getChildAt(position)).getText().toString();
    }
}
