/*
 * Shared fixture for the Robolectric tests. Each test gets a fresh PictureServer, and every
 * activity built through start is recorded. tearDown destroys those activities before stopping the
 * server, then resets process-wide state: the proxy properties, the ORMLite helper, the
 * ImageLoader singleton, and the static fields of data and Adcheck. The static helpers switch the
 * network, pump the main looper until a condition holds, and tap rows with real touch events.
 */
package com.lanrobex.interiordesign;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.lanrobex.interiordesign.Activity.MainActivity;
import com.lanrobex.interiordesign.Check.Adcheck;
import com.lanrobex.interiordesign.Check.data;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.PictureServer;

/** Runs the picture server stand-in for each test and drives the app the way a person would. */
public abstract class AppTestBase {

    protected PictureServer server;
    /**
     * Every controller built by start, kept so that tearDown can run each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = PictureServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Activities are destroyed first, while the server is still running.
        for (ActivityController<?> controller : started)
            controller.pause().stop().destroy();
        server.stop();
        // System properties are process-wide and would otherwise carry over into the next test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Closing the helper and clearing it from OpenHelperManager makes the next test's
        // database() build a new one.
        database().close();
        OpenHelperManager.setHelper(null);
        // ImageLoader ignores a second init, so it is destroyed to let the next test configure it
        // again.
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
        // The static state in data and Adcheck outlives a test, so both go back to their starting
        // values.
        data.setModelImages(new ArrayList<>());
        Adcheck.setPaidadcheck(false);
    }

    protected <T extends android.app.Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // views exist when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts MainActivity and waits until Home shows its first page of pictures. */
    protected HomeFragment startHome() {
        MainActivity activity = start(MainActivity.class);
        HomeFragment home = home(activity);
        waitFor(() -> home.adapterImages != null && home.recyclerView.getChildCount() > 0);
        return home;
    }

    protected static HomeFragment home(MainActivity activity) {
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // Relies on Home, the pager's opening page, being the first fragment the manager holds.
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Turns the device's network on (connected Wi-Fi) or off. */
    protected static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On installs a connected, available Wi-Fi NetworkInfo; off leaves no active network at
        // all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static DatabaseHelper database() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advances the simulated clock by 10 ms, running main-thread work due by then, before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                // The real-time sleep lets background threads, such as network calls, make
                // progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A finger taps the row at this adapter position, after a pause so taps never pair into a double tap. */
    protected static void tap(RecyclerView recyclerView, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        // A row must be laid out to be tapped, so a position scrolled out of view fails the test.
        if (row == null)
            fail("row " + position + " is not shown");
        // The touch lands at the row's centre in RecyclerView coordinates, which is where
        // findChildViewUnder looks.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart with one shared down time read as a tap, well short of a
        // long press.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap queued, such as startActivity, before the caller checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
