/*
 * Checks the Articles and Blog pages end to end. Each test starts the app, swipes to the page,
 * taps real rows and starts the activity the tap asked for from the recorded intent. An article
 * tap must show the matching asset text. A blog tap must load the article's link, and only while a
 * network is active.
 */
package com.lanrobex.interiordesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.interiordesign.Activity.BlogActivity;
import com.lanrobex.interiordesign.Activity.MainActivity;
import com.lanrobex.interiordesign.Activity.ShowArticleActivity;
import com.lanrobex.interiordesign.Fragment.Blogfrgment;
import com.lanrobex.interiordesign.Fragment.NewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ArticlesBlogTest extends AppTestBase {

    /**
     * Set by page and used afterwards to reach the running app's services and fragments.
     */
    private MainActivity main;

    @Test
    public void articleTapShowsThatTopicsText() throws Exception {
        RecyclerView list = page(1, NewFragment.class);
        assertEquals(9, list.getAdapter().getItemCount());
        ImageView picture = list.getChildAt(0).findViewById(R.id.imageView);
        // The first row's drawable must come from exactly this resource id.
        assertEquals(R.drawable.sb_to_wadi_tasveer_article_de_shuru_te_ladi1,
                shadowOf(picture.getDrawable()).getCreatedFromResId());

        String ceiling = article(list, 0, "Ceiling Designs");
        String door = article(list, 1, "Door Designs");
        // Different texts show that the tapped topic, and not a fixed one, picks the asset.
        assertNotEquals(ceiling, door);
    }

    @Test
    public void blogTapOpensArticleLinkOnlyWithNetwork() {
        RecyclerView list = page(2, Blogfrgment.class);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Top 100 Interior Designers In The World", label(list, 1));
        tap(list, 1);
        BlogActivity blog = opened(BlogActivity.class);
        // The title comes from the titel extra.
        assertEquals("Top 100 Interior Designers In The World", blog.getTitle());
        WebView webView = blog.findViewById(R.id.webView);
        // The WebView must have loaded exactly row 1's link.
        assertEquals("http://www.articles.example/top-100-interior-designers-in-the-world%E2%80%8B/",
                shadowOf(webView).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Drops the active network directly, so the app has to refuse the tap with a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        tap(list, 0);
        assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
        // opened already took the first intent, so null here means the offline tap started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the app, waits for Home, then swipes to the page and waits for its rows. */
    private RecyclerView page(int position, Class<? extends Fragment> type) {
        main = (MainActivity) startHome().getActivity();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position);
        // A one-slot array, because the lambda below can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    list[0] = f.getView().findViewById(R.id.recyclerView);
            // A page counts as ready once its fragment has a view and its list has laid out at
            // least one row.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Taps the topic's row and checks the opened article; returns its text. */
    private String article(RecyclerView list, int position, String topic) throws Exception {
        assertEquals(topic, label(list, position));
        tap(list, position);
        ShowArticleActivity activity = opened(ShowArticleActivity.class);
        assertEquals(topic, activity.getTitle());
        String text = ((TextView) activity.findViewById(R.id.textView)).getText().toString();
        // The expected text is the raw asset trimmed, matching how ShowArticleActivity trims what
        // it shows.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("articles/" + topic + ".txt")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim(), text);
        }
        return text;
    }

    private static String label(RecyclerView list, int position) {
        // Only works for a row that is laid out; for a row off screen, findViewByPosition returns
        // null.
        TextView text = list.getLayoutManager().findViewByPosition(position).findViewById(R.id.textView);
        return text.getText().toString();
    }

    private <T extends Activity> T opened(Class<T> type) {
        // Robolectric records startActivity without launching anything, and getNextStartedActivity
        // removes that intent from the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity from the recorded intent passes the intent's extras on to
        // onCreate.
        return start(type, intent);
    }
}
