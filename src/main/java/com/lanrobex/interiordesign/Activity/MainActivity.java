/*
 * Hosts the app's three swipeable pages and routes the Back key. MyPagerAdapter builds each page's
 * fragment when the pager asks for it, names it with the matching entry of the pages string array,
 * and the pager keeps those fragments in the support FragmentManager. The onBackPressedListener
 * field is state shared with the pages: a page takes over Back by registering through
 * setOnBackPressedListener, and passing null gives Back its default behaviour again.
 */
package com.lanrobex.interiordesign.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanrobex.interiordesign.Fragment.Blogfrgment;
import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.Fragment.NewFragment;
import com.lanrobex.interiordesign.Interface.OnBackPressedListener;
import com.lanrobex.interiordesign.R;

/**
 * Launcher: the Home, Articles and Blog pages in a swipeable pager. While a page has set an
 * OnBackPressedListener, Back goes to it.
 */
public class MainActivity extends FragmentActivity {

    protected OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // Only one listener is held, and a later registration replaces the earlier one; while it
        // is set, super is skipped, so Back never finishes the activity.
        if (onBackPressedListener != null)
            onBackPressedListener.doBack();
        else
            super.onBackPressed();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            String title = getPageTitle(pos).toString();
            switch (pos) {
                case 1:
                    return NewFragment.newInstance(title);
                case 2:
                    return Blogfrgment.newInstance(title);
                // Position 0, and any position other than 1 or 2, gets HomeFragment.
                default:
                    return HomeFragment.newInstance(title);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getItem also calls this, so a pages array with fewer than getCount entries throws
            // ArrayIndexOutOfBoundsException.
            return getResources().getStringArray(R.array.pages)[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
