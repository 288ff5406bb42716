/*
 * Starts offline browsing by putting FragmentOne in the container, keeping the fragment manager
 * and the first transaction in static fields.
 */
package com.lanrobex.interiordesign.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrobex.interiordesign.Fragment.FragmentOne;
import com.lanrobex.interiordesign.R;

/**
 * Offline browsing: the cached categories (FragmentOne) in R.id.container; the fragments replace
 * each other there and Back steps back through them.
 */
public class OfflilneMAcivity extends FragmentActivity {

    public static FragmentManager mFragmentManager;
    public static FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        // On recreation the FragmentManager restores the container's fragment itself, so replacing
        // it again would throw away the user's place.
        if (savedInstanceState == null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            // replace rather than add, so the container holds only this fragment.
            mFragmentTransaction.replace(R.id.container, new FragmentOne());
            mFragmentTransaction.commit();
        }
    }
}
