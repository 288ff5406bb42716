/*
 * Shows one category's cached subcategories as a list and opens the next level when a row is
 * tapped. newInstance puts the category and title into arguments, onCreate copies them into
 * category1 and name1, and onCreateView reads matching rows from the local ORMLite database
 * through a lazily fetched DatabaseHelper that onDestroy releases. The list starts with an "ALL"
 * row, followed by one ModelOffline for each matching CategroyDetails. A tap looks up UrlDetails
 * rows for the chosen entry; if there are any, FragmentThree replaces the container and is put on
 * the back stack, otherwise a toast is shown.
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
import android.widget.Toast;

import com.lanrobex.interiordesign.Activity.OfflilneMAcivity;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Adapter.RecylerAdapterFragment;
import com.lanrobex.interiordesign.Model.ModelOffline;
import com.lanrobex.interiordesign.R;
import com.lanrobex.interiordesign.data.CategroyDetails;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.lanrobex.interiordesign.data.UrlDetails;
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

public class FragmentTwo extends Fragment {

    public RecyclerView recyclerView;


    /**
     * DAO for CategroyDetails rows, fetched from the helper while the view is first built.
     */
    private Dao<CategroyDetails, Integer> designDetailses1;

    private DatabaseHelper databaseHelper = null;
    /**
     * Written by the click handler and replaced by the setEmptyList placeholder when still null,
     * so the size check after the query always has a list to read.
     */
    List<UrlDetails> urlDetailsList ;
    /**
     * Rows with type "1" under category1; stays null when the query throws on first creation, and
     * is then swapped for a size-0 placeholder.
     */
    private List<CategroyDetails> detailsesList;

    /**
     * Rows backing the adapter. Index 0 is the "ALL" entry, so adapter position p maps to
     * detailsesList index p - 1 for every p of 1 or more.
     */
    ArrayList<ModelOffline> urlmodelnew = new ArrayList<>();

    /**
     * Filled from the "msg" and "name" arguments in onCreate, which runs before onCreateView reads
     * them.
     */
    String category1;
    String name1;

    /**
     * Root view kept across onCreateView calls; once it is set, the query, rows and touch listener
     * are not built again and the same view is returned.
     */
    View v;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Runs on every onCreateView, including when the cached view is reused, so the title is
        // set again each time the fragment is shown.
        getActivity().setTitle(name1);
        // Inflate the layout for this fragment
        if(v==null) {
        v = inflater.inflate(R.layout.fragment_two, container, false);

        recyclerView = v.findViewById(R.id.recyclerView);
        // The "ALL" row uses category1 as its id and "0" as its type, so tapping it queries
        // UrlDetails by child1. Example: with category1 "5", position 0 gives id "5" and type "0",
        // which leads to eq("child1", "5").
        ModelOffline modelII=new ModelOffline(category1, "ALL", "0", "0");
        urlmodelnew.add(modelII);
        Log.e("frag","two Created"+category1);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Any exception from getting the DAO or running the query is only logged, and the code
        // goes on with whatever detailsesList holds.
        try {
            designDetailses1= getHelper().getCateDao();
            detailsesList =designDetailses1.queryBuilder().where().eq("type", "1").and().eq("cate", category1).query();
            Log.d("check855", "" + detailsesList.size());
        } catch (Exception e) {
            Log.d("check5", "" + e);
        }


        if(detailsesList==null) {
            detailsesList = new List<CategroyDetails>() {
                @Override
                public void add(int location, CategroyDetails object) {

                }

                @Override
                public boolean add(CategroyDetails object) {
                    return false;
                }

                @Override
                public boolean addAll(int location, Collection<? extends CategroyDetails> collection) {
                    return false;
                }

                @Override
                public boolean addAll(Collection<? extends CategroyDetails> collection) {
                    return false;
                }

                @Override
                public void clear() {

                }

                @Override
                public boolean contains(Object object) {
                    return false;
                }

                @Override
                public boolean containsAll(Collection<?> collection) {
                    return false;
                }

                @Override
                public CategroyDetails get(int location) {
                    return null;
                }

                @Override
                public int indexOf(Object object) {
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
                public int lastIndexOf(Object object) {
                    return 0;
                }

                @NonNull
                @Override
                public ListIterator<CategroyDetails> listIterator() {
                    return null;
                }

                @NonNull
                @Override
                public ListIterator<CategroyDetails> listIterator(int location) {
                    return null;
                }

                @Override
                public CategroyDetails remove(int location) {
                    return null;
                }

                @Override
                public boolean remove(Object object) {
                    return false;
                }

                @Override
                public boolean removeAll(Collection<?> collection) {
                    return false;
                }

                @Override
                public void replaceAll(UnaryOperator<CategroyDetails> operator) {

                }

                @Override
                public boolean retainAll(Collection<?> collection) {
                    return false;
                }

                @Override
                public CategroyDetails set(int location, CategroyDetails object) {
                    return null;
                }

                @Override
                public int size() {
                    return 0;
                }

                @Override
                public void sort(Comparator<? super CategroyDetails> comparator) {

                }

                @Override
                public Spliterator<CategroyDetails> spliterator() {
                    return null;
                }

                @NonNull
                @Override
                public List<CategroyDetails> subList(int start, int end) {
                    return null;
                }

                @NonNull
                @Override
                public Object[] toArray() {
                    return new Object[0];
                }

                @NonNull
                @Override
                public <T> T[] toArray(T[] array) {
                    return null;
                }
            };
        }

        // With no rows the RecyclerView gets no adapter at all, so not even the "ALL" row is
        // displayed.
        if(detailsesList.size()>0){
            Log.d("Check5875","yes"+detailsesList.size());
            for (int i=0; i<detailsesList.size();i++) {
                CategroyDetails model = detailsesList.get(i);
                String name=model.name;
                String id=model.id;
                String type=model.type;
                String cate=model.cate;

                // Argument order is id, name, type, cate, the same order used for the "ALL" row.
                ModelOffline modelur = new ModelOffline(id,name,type,cate);
                Log.d("Check5", "yes" + modelur.getName() + modelur.getId());
                urlmodelnew.add(modelur);
            }

            // The adapter is given urlmodelnew itself, the same list the click handler indexes by
            // position.
            RecylerAdapterFragment adapter=new RecylerAdapterFragment(getContext(),urlmodelnew);
            recyclerView.setAdapter(adapter);


        }

        // Added only while the view is first built, so repeated onCreateView calls do not stack
        // several listeners on the same RecyclerView.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick (View view,final int position){
                ModelOffline modelx=urlmodelnew.get(position);
                String  typee= modelx.getTypee();
                String id=modelx.getId();
                try {

                    // getHelper returns the cached helper unless onDestroy has cleared it, in
                    // which case a new one is borrowed.
                    Dao<UrlDetails, Integer> designDetailses = getHelper().geUrlDao();
                    Log.d("check855", "" + typee);
                    // Only types "1" and "0" run a query. Any other type leaves urlDetailsList
                    // holding its previous value, which is null before the first successful query.
                    if(typee.equals("1"))
                    urlDetailsList =designDetailses.queryBuilder().where().eq("child2", id).query();
                    else if(typee.equals("0"))
                        urlDetailsList =designDetailses.queryBuilder().where().eq("child1",id).query();
                    Log.d("check855", "" + detailsesList.size());
                } catch (Exception e) {
                    Log.d("check5", "" + e);
                }

                // Swapping in the size-0 placeholder sends a missing result to the toast branch
                // below instead of calling size() on null.
                if(urlDetailsList==null){
                    setEmptyList();
                }

                if(urlDetailsList.size()>0){
                    // These static fields on OfflilneMAcivity are shared with other screens; they
                    // are cleared and then refilled with this activity's manager and a new
                    // transaction before use.
                    OfflilneMAcivity.mFragmentManager = null;
                    OfflilneMAcivity.mFragmentTransaction = null;
                    OfflilneMAcivity.mFragmentManager = getActivity().getSupportFragmentManager();
                    OfflilneMAcivity.mFragmentTransaction = OfflilneMAcivity.mFragmentManager.beginTransaction();
                    // FragmentThree gets the tapped row's name, type and id. addToBackStack lets
                    // Back return to this fragment, and that is when the cached view in v is
                    // reused.
                    OfflilneMAcivity.mFragmentTransaction.replace(R.id.container, FragmentThree.newInstance(modelx.getName(),modelx.getTypee(),modelx.getId()));
                    OfflilneMAcivity.mFragmentTransaction.addToBackStack(null);
                    OfflilneMAcivity.mFragmentTransaction.commit();
                }else{
                    Toast.makeText(getActivity(), "This Category Data No Found in Cache", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        }
        return v;

    }


    /**
     * Arguments survive fragment recreation, unlike constructor parameters. The keys "msg" and
     * "name" must match the ones read in onCreate.
     */
    public static FragmentTwo newInstance(String category,String nam) {
        FragmentTwo fragment = new FragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("msg", category);
        bundle.putString("name", nam);

        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, category1 and name1 stay null.
        if (getArguments() != null) {
            category1 = getArguments().getString("msg");
            name1 = getArguments().getString("name");
        }
    }
    /**
     * Borrows the helper from OpenHelperManager, which counts its users. The one borrow made here
     * is matched by a single releaseHelper call in onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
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

    @Override
    public void onResume() {
        super.onResume();
    }


/**
 * Sets urlDetailsList to a placeholder whose size() returns 0, so callers can check its size
 * without a null check.
 */
void setEmptyList(){
    urlDetailsList = new List<UrlDetails>() {
        @Override
        public void add(int location, UrlDetails object) {

        }

        @Override
        public boolean add(UrlDetails object) {
            return false;
        }

        @Override
        public boolean addAll(int location, Collection<? extends UrlDetails> collection) {
            return false;
        }

        @Override
        public boolean addAll(Collection<? extends UrlDetails> collection) {
            return false;
        }

        @Override
        public void clear() {

        }

        @Override
        public boolean contains(Object object) {
            return false;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return false;
        }

        @Override
        public UrlDetails get(int location) {
            return null;
        }

        @Override
        public int indexOf(Object object) {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @NonNull
        @Override
        public Iterator<UrlDetails> iterator() {
            return null;
        }

        @Override
        public int lastIndexOf(Object object) {
            return 0;
        }

        @NonNull
        @Override
        public ListIterator<UrlDetails> listIterator() {
            return null;
        }

        @NonNull
        @Override
        public ListIterator<UrlDetails> listIterator(int location) {
            return null;
        }

        @Override
        public UrlDetails remove(int location) {
            return null;
        }

        @Override
        public boolean remove(Object object) {
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return false;
        }

        @Override
        public void replaceAll(UnaryOperator<UrlDetails> operator) {

        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return false;
        }

        @Override
        public UrlDetails set(int location, UrlDetails object) {
            return null;
        }

        // The click handler depends on this 0 to show the toast rather than navigate.
        @Override
        public int size() {
            return 0;
        }

        @Override
        public void sort(Comparator<? super UrlDetails> comparator) {

        }

        @Override
        public Spliterator<UrlDetails> spliterator() {
            return null;
        }

        @NonNull
        @Override
        public List<UrlDetails> subList(int start, int end) {
            return null;
        }

        @NonNull
        @Override
        public Object[] toArray() {
            return new Object[0];
        }

        @NonNull
        @Override
        public <T> T[] toArray(T[] array) {
            return null;
        }


    };
}




}
