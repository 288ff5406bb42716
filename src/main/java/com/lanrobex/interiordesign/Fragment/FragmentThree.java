/*
 * Shows images stored in the local database for one category in a two-column grid, and opens the
 * tapped image in ViewPagerOnlineAcivity. newInstance packs name, type and id into the arguments,
 * onCreate unpacks them into fields, and onCreateView uses type to choose which UrlDetails column
 * to match against id. Each matching row becomes a ModelImage. On a tap, the whole list is put
 * into the static data holder and the position is sent as a string extra, so the next screen reads
 * both. The database helper is taken lazily and released in onDestroy.
 */
package com.lanrobex.interiordesign.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrobex.interiordesign.Activity.ViewPagerOnlineAcivity;
import com.lanrobex.interiordesign.Adapter.AdopterOnline;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Check.data;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.R;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.lanrobex.interiordesign.data.UrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class FragmentThree extends Fragment {
   public RecyclerView recyclerView;
   /**
    * Filled from the arguments in onCreate; the fragment lifecycle runs onCreate before
    * onCreateView, so they are set by the time the view is built.
    */
   String name,type,id;
   ArrayList<ModelImage> urlmodelnew;
   private Dao<UrlDetails, Integer> designDetailses1;
   private List<UrlDetails> detailsesList;


   private DatabaseHelper databaseHelper = null;
   public FragmentThree() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      final View view = inflater.inflate(R.layout.fragment_three, container, false);
      // Uses the name passed in through newInstance as the activity title.
      getActivity().setTitle(name);
      recyclerView=view.findViewById(R.id.recyclerView);
      // Two columns; this layout manager is attached only when rows are found.
      RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getContext(), 2);
      try {

         designDetailses1 = getHelper().geUrlDao();
         Log.d("check855", "" + type);
         // A type of "1" matches id against the child2 column, and "0" matches it against child1.
         // With any other type no query runs, the size() call below throws into the catch on the
         // still-null list, and setEmptyList takes over.
         if (type.equals("1"))
         {
            detailsesList = designDetailses1.queryBuilder().where().eq("child2", id).query();
         }
         else if (type.equals("0"))
         {
            detailsesList = designDetailses1.queryBuilder().where().eq("child1", id).query();
         }
         Log.d("check855", "" + detailsesList.size());
      } catch (Exception e) {
         Log.d("check5", "" + e);
      }
      // setEmptyList() puts an empty List with size() 0 in place of null, so the grid below is left
      // without an adapter.
      if (detailsesList == null) {
         setEmptyList();
      }
      // For example, three matching rows yield three ModelImage items in query order.
      if (detailsesList.size() > 0) {
         Log.d("Check5875", "yes" + detailsesList.size());
         urlmodelnew=new ArrayList<>();
         for (int i = 0; i < detailsesList.size(); i++) {
            UrlDetails details=detailsesList.get(i);
            // These locals shadow the name, type and id fields only inside this loop; the fields
            // keep their argument values.
            String name=details.child1;
            String id=details.id;
            String type=details.child2;
            String cate=details.imageurl;
            // ModelImage gets, in order, the row id, a fixed "54", the image url, an empty string,
            // child1 and child2.
            ModelImage modelOffline=new ModelImage(id,"54",cate,"",name,type);
            urlmodelnew.add(modelOffline);
         }
         recyclerView.setLayoutManager(layoutManager);
          AdopterOnline adopter=new AdopterOnline(getActivity(),urlmodelnew);
         recyclerView.setAdapter(adopter);
      }

      recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
         @Override
         public void onClick(View view, int position) {
            // The list goes through the static data holder rather than the intent, and it has to
            // be set before startActivity so the next screen finds it.
            data.setModelImages(urlmodelnew);
            Intent intent=new Intent(getContext(), ViewPagerOnlineAcivity.class);
            // The position is sent as a string under "key1", so position 2 becomes "2".
            intent.putExtra("key1",""+position);
            startActivity(intent);
         }

         @Override
         public void onLongClick(View view, int position) {
         }
      }));

      return view;
   }

   /**
    * Stores the three values as arguments so they are restored if the system recreates the
    * fragment.
    */
   public static FragmentThree newInstance(String name,String type,String id) {

      FragmentThree f = new FragmentThree();
      Bundle b = new Bundle();
      b.putString("name", name);
      b.putString("type", type);
      b.putString("id", id);

      f.setArguments(b);

      return f;
   }
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         name = getArguments().getString("name");
         type = getArguments().getString("type");
         id = getArguments().getString("id");
      }
      // Initialises the ImageLoader singleton with default settings each time a fragment is
      // created, before onCreateView builds the grid.
      ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
   }
   /**
    * Takes the shared helper once and caches it, so the single releaseHelper in onDestroy balances
    * that one getHelper call.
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

   /**
    * Puts in an anonymous List whose size() returns 0, so onCreateView treats the result as empty;
    * the other methods return fixed values, and onCreateView does not call them.
    */
   void setEmptyList()
   {
      detailsesList = new List<UrlDetails>()
      {

         @NonNull
         @Override
         public Object[] toArray() {
            return new Object[0];
         }

         @Override
         public void add(int index, UrlDetails element) {

         }

         @Override
         public boolean add(UrlDetails details) {
            return false;
         }

         @Override
         public boolean addAll(int index, @NonNull Collection<? extends UrlDetails> c) {
            return false;
         }

         @Override
         public boolean addAll(@NonNull Collection<? extends UrlDetails> c) {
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
         public UrlDetails get(int index) {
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
         public Iterator<UrlDetails> iterator() {
            return null;
         }

         @Override
         public int lastIndexOf(Object o) {
            return 0;
         }

         @NonNull
         @Override
         public ListIterator<UrlDetails> listIterator() {
            return null;
         }

         @NonNull
         @Override
         public ListIterator<UrlDetails> listIterator(int index) {
            return null;
         }

         @Override
         public UrlDetails remove(int index) {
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
         public void replaceAll(UnaryOperator<UrlDetails> operator) {

         }

         @Override
         public boolean retainAll(@NonNull Collection<?> c) {
            return false;
         }

         @Override
         public UrlDetails set(int index, UrlDetails element) {
            return null;
         }

         @Override
         public int size() {
            return 0;
         }

         @Override
         public void sort(Comparator<? super UrlDetails> c) {

         }

         @Override
         public Spliterator<UrlDetails> spliterator() {
            return null;
         }

         @NonNull
         @Override
         public List<UrlDetails> subList(int fromIndex, int toIndex) {
            return null;
         }

         @NonNull
         @Override
         public <T> T[] toArray(@NonNull T[] a) {
            return null;
         }


      };
   }

}
