/*
 * Lists offline categories read from the local ORMLite database and, on a tap, replaces the screen
 * with FragmentTwo for the chosen category. onCreateView queries CategroyDetails rows whose type
 * and cate columns are both "0", copies each row into a ModelOffline, and hands that list to
 * RecylerAdapterFragment. When the query fails or finds nothing, the textno view is shown instead
 * of rows. The database helper is taken lazily by getHelper and given back in onDestroy. The tap
 * handler goes through the static fragment manager and transaction fields on OfflilneMAcivity,
 * overwriting them on each tap.
 */
package com.lanrobex.interiordesign.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.interiordesign.Activity.OfflilneMAcivity;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Adapter.RecylerAdapterFragment;
import com.lanrobex.interiordesign.Model.ModelOffline;
import com.lanrobex.interiordesign.R;
import com.lanrobex.interiordesign.data.CategroyDetails;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class FragmentOne extends Fragment {
    public RecyclerView recyclerView;
    TextView textView;
    /**
     * Built in onCreateView only when rows are found; it is the same list object handed to the
     * adapter, so tap positions line up with rows.
     */
    ArrayList<ModelOffline> urlmodelnew;
    private Dao<CategroyDetails, Integer> designDetailses1;
    private List<CategroyDetails> detailsesList;
    /**
     * Null until getHelper first runs, and null again after onDestroy releases it.
     */
    private DatabaseHelper databaseHelper = null;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      final View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Sets the host activity's title each time the view is created.
        getActivity().setTitle("Offline Mode");
        Log.e("frag","one Created");

        recyclerView=view.findViewById(R.id.recyclerView);
        textView=view.findViewById(R.id.textno);
        // Hidden by default and made visible only when no rows come back.
        textView.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        try {

            // Any failure here, including in the query, is caught and logged, leaving
            // detailsesList as it was (null on the first view) so the code below takes the empty
            // path.
            designDetailses1 = getHelper().getCateDao();
            // Matches rows where both the type and cate columns equal the string "0"; the query
            // returns a list that is empty when nothing matches.
            detailsesList = designDetailses1.queryBuilder().where().eq("type","0").and().eq("cate","0").query();
            Log.d("check855", "" + detailsesList.size());
        } catch (Exception e) {
            Log.d("check5", "" + e);
        }
        // When the query failed, detailsesList is replaced by an anonymous List whose size()
        // returns 0, so the size check below takes the empty branch instead of failing on null.
        if (detailsesList == null) {
            detailsesList = new List<CategroyDetails>()
            {

                @NonNull
                @Override
                public Object[] toArray() {
                    return new Object[0];
                }

                @Override
                public void add(int index, CategroyDetails element) {

                }

                @Override
                public boolean add(CategroyDetails details) {
                    return false;
                }

                @Override
                public boolean addAll(int index, @NonNull Collection<? extends CategroyDetails> c) {
                    return false;
                }

                @Override
                public boolean addAll(@NonNull Collection<? extends CategroyDetails> c) {
                    return false;
                }

                @Override
                public void clear() {

                }

                @Override
                public boolean contains(Object o) {
                    return false;
                }

                @Override
                public boolean containsAll(@NonNull Collection<?> c) {
                    return false;
                }

                @Override
                public CategroyDetails get(int index) {
                    return null;
                }

                @Override
                public int indexOf(Object o) {
                    return 0;
                }

                @Override
                public boolean isEmpty() {
                    return false;
                }

                @NonNull
                @Override
                public Iterator<CategroyDetails> iterator() {
                    return null;
                }

                @Override
                public int lastIndexOf(Object o) {
                    return 0;
                }

                @NonNull
                @Override
                public ListIterator<CategroyDetails> listIterator() {
                    return null;
                }

                @NonNull
                @Override
                public ListIterator<CategroyDetails> listIterator(int index) {
                    return null;
                }

                @Override
                public CategroyDetails remove(int index) {
                    return null;
                }

                @Override
                public boolean remove(Object o) {
                    return false;
                }

                @Override
                public boolean removeAll(@NonNull Collection<?> c) {
                    return false;
                }

                @Override
                public void replaceAll(UnaryOperator<CategroyDetails> operator) {

                }

                @Override
                public boolean retainAll(@NonNull Collection<?> c) {
                    return false;
                }

                @Override
                public CategroyDetails set(int index, CategroyDetails element) {
                    return null;
                }

                // size() is the only method the code below calls on this list, and it reports 0,
                // so the list reads as empty.
                @Override
                public int size() {
                    return 0;
                }

                @Override
                public void sort(Comparator<? super CategroyDetails> c) {

                }

                @Override
                public Spliterator<CategroyDetails> spliterator() {
                    return null;
                }

                @NonNull
                @Override
                public List<CategroyDetails> subList(int fromIndex, int toIndex) {
                    return null;
                }

                @NonNull
                @Override
                public <T> T[] toArray(@NonNull T[] a) {
                    return null;
                }


            };
        }
        // For example, two matching rows give two ModelOffline items in query order, and the
        // adapter shows two rows.
        if (detailsesList.size() > 0) {
            Log.d("Check5875", "yes" + detailsesList.size());
            urlmodelnew=new ArrayList<>();
            for (int i = 0; i < detailsesList.size(); i++) {
                CategroyDetails details=detailsesList.get(i);
                String name=details.name;
                String id=details.id;
                String type=details.type;
                String cate=details.cate;
                // ModelOffline takes id, name, type and cate in that order, copied straight from
                // the row's fields.
                ModelOffline modelOffline=new ModelOffline(id,name,type,cate);
                Log.d("Check5", "yes" + modelOffline.getName()+modelOffline.getId());
                urlmodelnew.add(modelOffline);
            }
            RecylerAdapterFragment recylerAdapter=new RecylerAdapterFragment(getContext(),urlmodelnew);
            recyclerView.setAdapter(recylerAdapter);
        }
        else
        {
            // With no rows, no adapter is set, so the list stays blank and the textno view takes
            // its place.
            textView.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The position indexes urlmodelnew, which is the adapter's own list, so it picks
                // out the tapped category.
                ModelOffline details=urlmodelnew.get(position);
                String id=details.getId();
                Log.d("check855", "" + id);
                // Stores the manager and transaction in OfflilneMAcivity's static fields, so each
                // tap overwrites whatever an earlier tap left there.
                OfflilneMAcivity.mFragmentManager = getActivity().getSupportFragmentManager();
                OfflilneMAcivity.mFragmentTransaction = OfflilneMAcivity.mFragmentManager.beginTransaction();
                // FragmentTwo gets the category id and name, and it replaces whatever is currently
                // in R.id.container.
                OfflilneMAcivity.mFragmentTransaction.replace(R.id.container,
                        FragmentTwo.newInstance(id,details.getName()));
                // Adding the transaction to the back stack lets Back return to this list instead
                // of leaving the activity.
                OfflilneMAcivity.mFragmentTransaction.addToBackStack(null);
                OfflilneMAcivity.mFragmentTransaction.commit();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

      return view;
   }


    /**
     * OpenHelperManager counts each getHelper call; taking the helper once and caching it means
     * the single releaseHelper in onDestroy balances that call.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives back the helper that getHelper took, so the database can close.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
