/*
 * Builds the home screen of an image browser. On start it checks connectivity and downloads a
 * three-level category tree in GetCategories, then caches the top two levels in a local ORMLite
 * table. It then pages images for the current selection in GetImages into a two-column grid that
 * loads more as the user scrolls. The filter panel, the latest and popular toggles and the chips
 * of selectedRecyclerView each edit shared fields such as multipleImagesArrayList, pageNumber and
 * the sort flags, then cancel the running GetImages and start a new one from page 1. Most state
 * lives in public fields shared by the click listeners, both AsyncTask subclasses and the
 * load-more callback, so the order in which they set flags and replace lists matters.
 */
package com.lanrobex.interiordesign.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.interiordesign.Activity.MainActivity;
import com.lanrobex.interiordesign.Activity.OfflilneMAcivity;
import com.lanrobex.interiordesign.Activity.ViewPagerOnlineAcivity;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Adapter.RecylerAdapter;
import com.lanrobex.interiordesign.Adapter.RecylerAdapterCategories;
import com.lanrobex.interiordesign.Adapter.RecylerAdapterSelected;
import com.lanrobex.interiordesign.Check.Adcheck;
import com.lanrobex.interiordesign.Check.CheckArraylist;
import com.lanrobex.interiordesign.Check.data;
import com.lanrobex.interiordesign.Interface.ILoadMore;
import com.lanrobex.interiordesign.Interface.OnBackPressedListener;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.Model.ModelMain;
import com.lanrobex.interiordesign.Model.ModelMultipleImages;
import com.lanrobex.interiordesign.R;
import com.lanrobex.interiordesign.ServiceHandler;
import com.lanrobex.interiordesign.data.CategroyDetails;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects to be hosted by MainActivity: onCreateView and several listeners cast getActivity() to
 * it to register or clear a back-press listener.
 */
public class HomeFragment extends Fragment {

    /**
     * Rows read back from the cached category table when a category download returns nothing;
     * setEmptyList fills it with a zero-size list when the query leaves it null.
     */
    List<CategroyDetails> detailsesList;
    public Button filter, latest, popular, retry, offline;
    public RecylerAdapter adapterImages = null;
    /**
     * filterLayout is the category panel. filterrecyle is shown after a category pick and hidden
     * again after a chip tap. nonetlayout is the panel used for both the no-internet and the
     * maintenance state.
     */
    public LinearLayout mainlayout, filterLayout, closeFilterLayout, nonetlayout, filterrecyle;
    public TextView doneFilterButton;
    public ImageButton closeLayoutButton;
    /**
     * recyclerView is the image grid, categoriesRecyclerView lists categories inside the filter
     * panel, and selectedRecyclerView shows the current selection as chips whose labels come from
     * getSelected.
     */
    public RecyclerView recyclerView, categoriesRecyclerView, selectedRecyclerView;
    /**
     * positionArraylist1 is the index in arrayList of the top category whose children are listed;
     * positionArraylist2 is the tapped child's index in that category's child list, one less than
     * its row because row 0 is "All".
     */
    public int positionArraylist1, positionArraylist2;
    /**
     * The top category opened in the filter panel; picking its "All" row selects this category
     * itself, by its own id and type.
     */
    public ModelMain inCaseAll;
    /**
     * Address of the category tree that GetCategories requests with a GET call and no extra
     * parameters.
     */
    public static String url = "http://designs.example/new/api-category.php?type=0&data[]=11";
    /**
     * arrayList holds the parsed top-level categories, each owning its child list; arrayList1 and
     * arrayList2 are scratch lists that GetCategories rebuilds per category and per subcategory
     * while parsing.
     */
    public ArrayList<ModelMain> arrayList = new ArrayList<>(), arrayList1 = new ArrayList<>(), arrayList2 = new ArrayList<>();
    /**
     * Images shown in the grid, in load order; a null element is the loading placeholder appended
     * by the load-more callback, and it spans both grid columns.
     */
    public ArrayList<ModelImage> imagesArrayList = new ArrayList<>();
    /**
     * multipleImagesArrayList is the current selection of id and type pairs that GetImages
     * requests, one request per entry; checkMultipleImagesArrayList parks the selection that was
     * active when the filter panel opened, so closing the panel can put it back.
     */
    public ArrayList<ModelMultipleImages> multipleImagesArrayList = new ArrayList<>(), checkMultipleImagesArrayList = new ArrayList<>();
    /**
     * getImages always refers to the most recently started image task, so each filter or sort
     * change can cancel it before starting another; getcate holds only the first category task.
     */
    public AsyncTask<String, Void, Void> getcate, getImages;
    /**
     * Id and type of the most recently tapped subcategory, copied from its ModelMain before it
     * enters the selection.
     */
    public String idImages = "12", typeImages = "1";
    /**
     * progressBar covers the category download, progressBar1 a first image page, and progressBar2
     * the connectivity check of the retry button.
     */
    ProgressBar progressBar, progressBar1, progressBar2;
    /**
     * pageNumber is the image page the next GetImages asks for, reset to 1 on each filter or sort
     * change; size is the list size right after the loading placeholder was appended, so the
     * placeholder sits at index size - 1.
     */
    public int pageNumber = 1, size;
    /**
     * isSubCategory tells whether the panel lists one category's children, with a leading "All"
     * row, or the top level. isCreated marks a selection made for the user (the default entry or
     * an "All" pick) that the next subcategory tap replaces. isClosedSelected and isChangeView
     * make the next GetImages start from a new empty list. isAdded is true while the placeholder
     * is in the list. loadingenditem goes false once a page yields an image. checkitemclick blocks
     * grid taps while images load.
     */
    public Boolean isSubCategory = false, isLoadedAll = false, isCreated = false, isClosedSelected = false, isChangeView = false,
            isAdded = false, isLatest = false, isPopular = false, loadingenditem = true, checkitemclick = false,
            checktaskstatus = false;
    /**
     * Loaded in onCreateView and reloaded after each close; its listener opens the pager at the
     * position saved in CheckArraylist when the ad was shown.
     */
    InterstitialAd loadInterstitialAd;
    ConnectivityManager cm;
    ImageView nointernetimage, mantnceimage;
    /**
     * Obtained lazily by getHelper and released in onDestroy.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * Wraps the drawable with DrawableCompat before tinting so the tint also applies on platform
     * versions without native drawable tinting; callers must use the returned drawable, not the
     * one they passed in.
     */
    public static Drawable setTint(Drawable d, int color) {
        d = DrawableCompat.wrap(d);
        DrawableCompat.setTint(d, color);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared ImageLoader gets its default configuration here, before onCreateView builds
        // the image grid.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
    }

    /**
     * Creates the fragment with the given text stored in its arguments under the key "msg".
     */
    public static HomeFragment newInstance(String msg) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every view and listener is wired inside one try block; an exception anywhere in it ends
        // setup at that point, and the inflated view is still returned with whatever was attached
        // so far.
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        //offline-buton/layout
        try {
            // The ad request starts while the screen is built, so an ad may already be loaded when
            // a tap reaches a position that shows one.
            loadInterstitialAd = new InterstitialAd(getActivity());
            loadInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
            AdRequest request = new AdRequest.Builder().build();
            loadInterstitialAd.loadAd(request);
            cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A connection still being set up also counts as connected; with no active network at
            // all the categories are not requested and the no-internet panel is shown instead.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            filter = view.findViewById(R.id.filter);
            latest = view.findViewById(R.id.latest);
            popular = view.findViewById(R.id.popular);
            retry = view.findViewById(R.id.btn);
            offline = view.findViewById(R.id.offline);
            nointernetimage = view.findViewById(R.id.image);
            closeLayoutButton = view.findViewById(R.id.closeLayoutButton);
            // All three progress bars, the chip strip, the main layout and the no-internet panel
            // start hidden; GetCategories and the retry handler reveal them as results arrive.
            progressBar = view.findViewById(R.id.pbHeaderProgress);
            progressBar.setVisibility(View.GONE);
            progressBar1 = view.findViewById(R.id.pbHeaderProgress1);
            progressBar1.setVisibility(View.GONE);
            progressBar2 = view.findViewById(R.id.pbHeaderProgress2);
            progressBar2.setVisibility(View.GONE);
            doneFilterButton = view.findViewById(R.id.doneFilterButton);
            recyclerView = view.findViewById(R.id.recyclerView);
            categoriesRecyclerView = view.findViewById(R.id.categoriesRecyclerView);
            selectedRecyclerView = view.findViewById(R.id.selectedRecyclerView);
            filterLayout = view.findViewById(R.id.filterLayout);
            filterrecyle = view.findViewById(R.id.filterrecyle);
            filterrecyle.setVisibility(View.GONE);
            closeFilterLayout = view.findViewById(R.id.closeFilterLayout);
            mainlayout = view.findViewById(R.id.layout);
            mainlayout.setVisibility(View.GONE);
            nonetlayout = view.findViewById(R.id.nointernet);
            nonetlayout.setVisibility(View.GONE);
            closeLayoutButton.setImageResource(R.drawable.ic_close_black_24dp);
            // Below API 22 the rounded background is tinted in code with the colour chosen in
            // getcolor; from API 22 on the roundconner1 resource is used as it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Drawable drawables = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                // getcolor returns a colour resource id, which ContextCompat.getColor turns into
                // the actual colour value for the tint.
                Drawable wrapDrawable = setTint(drawables, ContextCompat.getColor(getActivity(), getcolor()));
                Log.d("yachex", "");
                offline.setBackground(wrapDrawable);
                offline.setTextColor(getResources().getColor(R.color.White));
                retry.setTextColor(getResources().getColor(R.color.White));
                retry.setBackground(wrapDrawable);
            } else {
                offline.setTextColor(getResources().getColor(R.color.White));
                retry.setTextColor(getResources().getColor(R.color.White));
                offline.setBackgroundResource(R.drawable.roundconner1);
                retry.setBackgroundResource(R.drawable.roundconner1);
            }
            // Only this first category task is stored in getcate; the retry button starts later
            // ones without keeping a reference.
            if (isConnected) {
                getcate = new GetCategories().execute();
            } else {
                nonetlayout.setVisibility(View.VISIBLE);
            }
            offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the offline screen and finishes the host activity, so back does
                    // not return to this screen.
                    Intent i = new Intent(getActivity(), OfflilneMAcivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            });
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The no-internet picture and both buttons are hidden behind a spinner while
                    // connectivity is checked again.
                    progressBar2.setVisibility(View.VISIBLE);
                    nointernetimage.setVisibility(View.GONE);
                    offline.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    // Connected: the browsing controls come back and the whole category tree is
                    // downloaded again.
                    if (isConnected) {
                        nonetlayout.setVisibility(View.GONE);
                        selectedRecyclerView.setVisibility(View.VISIBLE);
                        filter.setVisibility(View.VISIBLE);
                        latest.setVisibility(View.VISIBLE);
                        popular.setVisibility(View.VISIBLE);
                        new GetCategories().execute();
                    } else {
                        // Still offline: the spinner stays for 200 ms, then the picture and both
                        // buttons come back.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar2.setVisibility(View.GONE);
                                nointernetimage.setVisibility(View.VISIBLE);
                                offline.setVisibility(View.VISIBLE);
                                retry.setVisibility(View.VISIBLE);
                            }
                        }, 200);

                    }

                }
            });
            //offline-buton/layout/

            ((MainActivity) getActivity()).setOnBackPressedListener(null);

            //Filter Button
            filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel opens only once categories have loaded; before that a toast
                    // reports loading and nothing else changes.
                    if (arrayList.size() > 0) {
                        filterLayout.setVisibility(View.VISIBLE);
                        closeLayoutButton.setImageResource(R.drawable.ic_close_black_24dp);
                        isSubCategory = false;
                        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
                            // Back mirrors the close button: at the top level it closes the panel,
                            // restores the parked selection, rebuilds the chips and then clears
                            // itself; inside a category it returns to the top-level list and stays
                            // registered.
                            @Override
                            public void doBack() {
                                if (isSubCategory == false) {
                                    filterLayout.setVisibility(View.GONE);
                                    selectedRecyclerView.setAdapter(null);
                                    // The parked list object itself is put back, not a copy, so
                                    // the selection is exactly the list active before the panel
                                    // opened.
                                    multipleImagesArrayList = checkMultipleImagesArrayList;
                                    RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                                    selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                    selectedRecyclerView.setAdapter(recylerAdapter);
                                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                                } else {
                                    isSubCategory = false;
                                    RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList), isSubCategory);
                                    categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    categoriesRecyclerView.setAdapter(recylerAdapter);
                                    closeLayoutButton.setImageResource(R.drawable.ic_close_black_24dp);
                                }
                            }
                        });
                        // The panel always opens at the top level; isSubCategory was just cleared,
                        // so no "All" row is added.
                        RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList), isSubCategory);
                        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        categoriesRecyclerView.setAdapter(recylerAdapter);
                        // The active selection is parked and a fresh empty list collects picks
                        // made in the panel. Close and back always put the parked list back; done
                        // does so only when nothing was picked.
                        checkMultipleImagesArrayList = multipleImagesArrayList;
                        multipleImagesArrayList = new ArrayList<>();
                    } else Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();
                }
            });

            //Latest Button
            latest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        // A tap on latest while it is already active does nothing; otherwise the
                        // sort flags flip, paging restarts at 1 and isChangeView makes the new
                        // task start from an empty list.
                        if (isLatest == false) {
                            isLatest = true;
                            isPopular = false;
                            isChangeView = true;
                            pageNumber = 1;
                            // The active toggle gets the tinted or resource background and white
                            // text; the other toggle gets the plain rounded background and black
                            // text.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                                Drawable drawables = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                                Drawable wrapDrawable = setTint(drawables, ContextCompat.getColor(getActivity(), getcolor()));
                                latest.setBackground(wrapDrawable);
                            } else {
                                latest.setBackgroundResource(R.drawable.roundconner1);
                            }
                            latest.setTextColor(Color.WHITE);
                            popular.setBackgroundResource(R.drawable.roundconner);
                            popular.setTextColor(Color.BLACK);
                            // The grid list is emptied and the running task cancelled before the
                            // next starts, so getImages points at the new task.
                            imagesArrayList.clear();
                            getImages.cancel(true);
                            getImages = new GetImages().execute();
                        }
                    } else
                        Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
                }
            });

            //Popular Button
            popular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        // Works like latest but sets isPopular, which adds the views sort
                        // parameter to every image request; the grid list is not cleared here,
                        // isChangeView replaces it when the task runs.
                        if (isPopular == false) {
                            isLatest = false;
                            isPopular = true;
                            isChangeView = true;
                            pageNumber = 1;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                                Drawable drawables = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                                Drawable wrapDrawable = setTint(drawables, ContextCompat.getColor(getActivity(), getcolor()));
                                popular.setBackground(wrapDrawable);
                            } else {
                                popular.setBackgroundResource(R.drawable.roundconner1);
                            }
                            popular.setTextColor(Color.WHITE);
                            latest.setBackgroundResource(R.drawable.roundconner);
                            latest.setTextColor(Color.BLACK);
                            getImages.cancel(true);
                            getImages = new GetImages().execute();
                        }
                    } else
                        Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
                }
            });

            //Close button
            closeLayoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon doubles as a back arrow inside a category: at the top level
                    // it closes the panel and restores the parked selection and chips, inside a
                    // category it returns to the top-level list.
                    if (isSubCategory == false) {
                        filterLayout.setVisibility(View.GONE);
                        Log.d("check45", "1");
                        selectedRecyclerView.setAdapter(null);
                        multipleImagesArrayList = checkMultipleImagesArrayList;
                        RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        selectedRecyclerView.setAdapter(recylerAdapter);
                    } else {
                        isSubCategory = false;
                        Log.d("check45", "2");
                        RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList), isSubCategory);
                        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        categoriesRecyclerView.setAdapter(recylerAdapter);
                        closeLayoutButton.setImageResource(R.drawable.ic_close_black_24dp);
                    }
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                }
            });

            //closeFilterLayout button
            closeFilterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the panel's outer close area closes it at whatever level is shown,
                    // restores the parked selection and rebuilds the chips.
                    filterLayout.setVisibility(View.GONE);
                    selectedRecyclerView.setAdapter(null);
                    multipleImagesArrayList = checkMultipleImagesArrayList;
                    RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                    Log.d("check45", "3");
                    selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    selectedRecyclerView.setAdapter(recylerAdapter);
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                }
            });

            //Done Filter Button
            doneFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Done reloads page 1 only when a pick was made in the panel; with nothing
                    // picked the parked selection is restored and the grid keeps what it shows.
                    filterLayout.setVisibility(View.GONE);
                    pageNumber = 1;
                    if (multipleImagesArrayList.size() == 0) {
                        multipleImagesArrayList = checkMultipleImagesArrayList;
                    } else {
                        imagesArrayList.clear();
                        getImages.cancel(true);
                        getImages = new GetImages().execute();
                        Log.e("multi", "" + multipleImagesArrayList.size());
                    }
                    ((MainActivity) getActivity()).setOnBackPressedListener(null);
                }
            });

            //Catgories Recyclerview
            categoriesRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), categoriesRecyclerView, new RecyclerTouchListener.ClickListener() {

                @Override
                public void onClick(View view, final int position) {
                    // At the top level a tap opens that category's children and remembers it in
                    // inCaseAll and positionArraylist1; inside a category a tap changes the
                    // selection and reloads images.
                    if (isSubCategory == false) {
                        // A local list that shadows the field of the same name; the field
                        // arrayList1 is not changed here.
                        ArrayList<ModelMain> arrayList1 = arrayList.get(position).getChild();
                        Log.e("pos", "" + position);
                        inCaseAll = arrayList.get(position);
                        // isSubCategory must be set before getCategoryNames runs, because that
                        // flag is what adds the leading "All" row.
                        isSubCategory = true;
                        RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList1), isSubCategory);
                        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        categoriesRecyclerView.setAdapter(recylerAdapter);
                        // The close button becomes a back arrow while a category's children are
                        // listed.
                        closeLayoutButton.setImageResource(R.drawable.ic_arrow_back_black_24dp1);
                        positionArraylist1 = position;
                    } else {
                        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                        if (isConnected) {
                            // The chip strip is shown and the back listener cleared, since every
                            // pick closes the panel.
                            filterrecyle.setVisibility(View.VISIBLE);
                            imagesArrayList = new ArrayList<>();
                            ((MainActivity) getActivity()).setOnBackPressedListener(null);
                            // Row 0 is "All": the selection becomes just the opened category,
                            // marked isCreated so the next subcategory pick replaces it instead of
                            // toggling against it.
                            if (position == 0) {
                                multipleImagesArrayList = new ArrayList<>();
                                multipleImagesArrayList.add(new ModelMultipleImages(inCaseAll.getId(), inCaseAll.getType()));
                                isCreated = true;
                                RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                                selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                selectedRecyclerView.setAdapter(recylerAdapter);
                                Log.e("select", "" + getSelected().size());
                                Log.e("select", "" + inCaseAll.getName());
                                Log.e("select", "" + selectedRecyclerView.getAdapter());
                                filterLayout.setVisibility(View.GONE);
                                imagesArrayList = new ArrayList<>();
                                imagesArrayList.clear();
                                imagesArrayList = new ArrayList<>();
                                pageNumber = 1;
                                if (multipleImagesArrayList.size() == 0) {
                                    multipleImagesArrayList.add(new ModelMultipleImages("11", "5"));
                                } else {
                                    Log.e("multi", "" + multipleImagesArrayList.size());
                                }
                            } else {
                                // Rows after "All" are shifted by one; for example row 3 is child
                                // index 2 of the opened category.
                                positionArraylist2 = position - 1;
                                ModelMain model = arrayList.get(positionArraylist1).getChild().get(positionArraylist2);
                                idImages = model.getId();
                                typeImages = model.getType();
                                Boolean check = false;
                                // A generated selection, either the default entry or an "All"
                                // pick, is dropped before the tapped subcategory is considered.
                                if (isCreated == true) {
                                    multipleImagesArrayList = new ArrayList<>();
                                    isCreated = false;
                                }
                                // This works as a single-choice toggle. With selection [A],
                                // tapping A removes it, count becomes 1 and check false, so the
                                // list ends empty and the default entry is added below. Tapping B
                                // instead finds no match, check becomes true, and the list is
                                // replaced by [B].
                                if (multipleImagesArrayList.size() != 0) {
                                    int count = 0;
                                    for (int i = 0; i < multipleImagesArrayList.size(); i++) {
                                        if (multipleImagesArrayList.get(i).getId().equals(idImages)) {
                                            multipleImagesArrayList.remove(i);
                                            count++;
                                            check = count % 2 == 0;
                                        } else check = true;
                                    }
                                    if (check == true) {
                                        multipleImagesArrayList = new ArrayList<>();
                                        multipleImagesArrayList.add(new ModelMultipleImages(idImages, typeImages));
                                    }
                                } else {
                                    // An empty selection simply takes the tapped subcategory.
                                    multipleImagesArrayList = new ArrayList<>();
                                    multipleImagesArrayList.add(new ModelMultipleImages(idImages, typeImages));
                                }
                            }
                            // An emptied selection falls back to the default entry with id "11"
                            // and type "5", marked isCreated so the next pick replaces it.
                            if (multipleImagesArrayList.size() == 0) {
                                multipleImagesArrayList.add(new ModelMultipleImages("11", "5"));
                                isCreated = true;
                            }
                            // Every selection change closes the panel, restarts from page 1 with a
                            // new grid list and replaces the running image task.
                            filterLayout.setVisibility(View.GONE);
                            imagesArrayList = new ArrayList<>();
                            imagesArrayList.clear();
                            imagesArrayList = new ArrayList<>();
                            pageNumber = 1;
                            getImages.cancel(true);
                            getImages = new GetImages().execute();
                            // The chips are rebuilt from getSelected so they show the new
                            // selection.
                            RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                            selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                            selectedRecyclerView.setAdapter(recylerAdapter);
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));

            //Imagesrecyclerview
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {

                @Override
                public void onClick(View view, final int position) {
                    Intent i = new Intent(getContext(), ViewPagerOnlineAcivity.class);
                    Log.d("arr", "" + imagesArrayList.size());
                    Log.d("arr", "" + checkitemclick);
                    // A list size that is a multiple of 20, including 0, clears checkitemclick
                    // first; for example a grid of 40 images always accepts taps, while one of 35
                    // accepts them only once loading has cleared the flag.
                    if (imagesArrayList.size() % 20 == 0) {
                        checkitemclick = false;
                    }
                    if (checkitemclick == false && position >= 0) {
                        // A page still loading is cancelled before leaving; a cancelled AsyncTask
                        // does not run onPostExecute, so it does not append to the list
                        // afterwards.
                        if (getImages.getStatus() == AsyncTask.Status.RUNNING) {
                            Log.d("arr", "yes");
                            getImages.cancel(true);
                        }
                        // every 11th image shows an interstitial ad before opening the pager
                        if (position % 11 == 0 && position != 0) {
                            Log.d("check", "yes");
                            // The ad is used only when already loaded and Adcheck.isPaidadcheck()
                            // is false; it appears after 1.2 s and the position is saved in
                            // CheckArraylist for onAdClosed. Otherwise, for example at position 22
                            // with no ad ready, the pager opens right away.
                            if (loadInterstitialAd.isLoaded() && !Adcheck.isPaidadcheck()) {
                                Toast.makeText(getActivity(), "AD Loading", Toast.LENGTH_SHORT).show();
                                Log.d("check", "yes2");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadInterstitialAd.show();
                                    }
                                }, 1200);
                                CheckArraylist.setClick(position);

                            } else {
                                Log.d("arr", "" + data.getModelImages().size());
                                Log.d("arr", "" + adapterImages.getItemCount());
                                Log.d("arr", "" + checkitemclick);
                                // The pager receives the tapped position as the string extra
                                // "key1".
                                i.putExtra("key1", position + "");
                                startActivity(i);
                            }
                        } else {
                            Log.d("arr", "" + data.getModelImages().size());
                            Log.d("arr", "" + adapterImages.getItemCount());
                            Log.d("arr", "" + checkitemclick);
                            i.putExtra("key1", position + "");
                            startActivity(i);
                        }


                    } else {
                        Log.d("arr", "" + checkitemclick);
                        Log.d("checkarray1", "" + imagesArrayList.size());
                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));
            loadInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Each close requests the next ad at once and opens the pager at the position
                    // saved when the ad was shown.
                    Log.d("check4", "yes");
                    AdRequest request = new AdRequest.Builder().build();
                    loadInterstitialAd.loadAd(request);
                    Log.d("arr", "" + data.getModelImages().size());
                    Log.d("arr", "" + adapterImages.getItemCount());
                    Log.d("arr", "" + checkitemclick);
                    Intent i = new Intent(getContext(), ViewPagerOnlineAcivity.class);
                    i.putExtra("key1", CheckArraylist.getClick() + "");
                    startActivity(i);
                }
            });

            //Selected Recyclerview
            selectedRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), selectedRecyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Online, a chip tap removes the selection entry at the chip's position and
                    // reloads page 1; removing the last entry makes the default entry with id "11"
                    // and type "5" take its place.
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        filterrecyle.setVisibility(View.GONE);
                        multipleImagesArrayList.remove(position);
                        pageNumber = 1;
                        filterLayout.setVisibility(View.GONE);
                        pageNumber = 1;
                        if (multipleImagesArrayList.size() == 0) {
                            multipleImagesArrayList.add(new ModelMultipleImages("11", "5"));
                            imagesArrayList = new ArrayList<>();
                            imagesArrayList.clear();
                            imagesArrayList = new ArrayList<>();
                            getImages.cancel(true);
                            getImages = new GetImages().execute();
                            // isClosedSelected makes the new task replace the grid list once more
                            // before adding results.
                            isClosedSelected = true;
                        } else {
                            imagesArrayList = new ArrayList<>();
                            imagesArrayList.clear();
                            imagesArrayList = new ArrayList<>();
                            getImages.cancel(true);
                            getImages = new GetImages().execute();
                            isClosedSelected = true;
                            Log.e("multi", "" + multipleImagesArrayList.size());
                        }
                        // The chips are rebuilt even when the selection fell back to the default
                        // entry, whose type yields no label.
                        RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        selectedRecyclerView.setAdapter(recylerAdapter);
                    } else {
                        // Offline, a chip tap leaves the selection untouched and swaps the whole
                        // browsing area for the no-internet panel.
                        recyclerView.setVisibility(View.GONE);
                        selectedRecyclerView.setVisibility(View.GONE);
                        filter.setVisibility(View.GONE);
                        latest.setVisibility(View.GONE);
                        popular.setVisibility(View.GONE);
                        nonetlayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));
        } catch (Exception e) {
        }
        return view;
    }

    //Selected Textview using in Recylerviewselected adapter
    public ArrayList<String> getSelected() {
        // Builds chip labels by walking the category tree, so labels follow tree order, not the
        // order entries were picked. Type "2" entries are matched against second-level ids and
        // type "1" entries against top-level ids; any other type, such as the default entry's "5",
        // yields no label. For a selection of one entry ("7", "2") matching a child named Sofa,
        // the result is one label, "  Sofa  X  ".
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            // Only the first two levels are searched; a child list here is never null because
            // GetCategories builds one for every top category.
            ArrayList<ModelMain> selectedArrayList = arrayList.get(i).getChild();
            for (int y = 0; y < selectedArrayList.size(); y++) {
                for (int x = 0; x < multipleImagesArrayList.size(); x++) {
                    if (multipleImagesArrayList.get(x).getType().equals("2")) {
                        if (selectedArrayList.get(y).getId().equals(multipleImagesArrayList.get(x).getId())) {
                            selected.add("  " + selectedArrayList.get(y).getName() + "  X  ");
                        }
                    }
                }
            }

            //catog
            for (int x = 0; x < multipleImagesArrayList.size(); x++) {
                if (multipleImagesArrayList.get(x).getType().equals("1")) {
                    if (arrayList.get(i).getId().equals(multipleImagesArrayList.get(x).getId())) {
                        selected.add("  " + arrayList.get(i).getName() + "  X  ");
                    }
                }
            }
        }
        return selected;
    }

    //Change Category(If a Category has selected)
    public void changeButtonVisibility(boolean check) {
        // Does nothing unless check is true; then, at the top level, it closes the panel and
        // restores the parked selection and chips, and inside a category it returns to the
        // top-level list.
        if (check == true) {
            if (isSubCategory == false) {
                filterLayout.setVisibility(View.GONE);
                Log.d("check45", "1");
                selectedRecyclerView.setAdapter(null);
                multipleImagesArrayList = checkMultipleImagesArrayList;
                RecylerAdapterSelected recylerAdapter = new RecylerAdapterSelected(getContext(), getSelected());
                selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                selectedRecyclerView.setAdapter(recylerAdapter);
            } else {
                isSubCategory = false;
                Log.d("check45", "2");
                RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList), isSubCategory);
                categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                categoriesRecyclerView.setAdapter(recylerAdapter);
                closeLayoutButton.setImageResource(R.drawable.ic_close_black_24dp);
            }
        }
    }

    //Category Names
    public ArrayList<String> getCategoryNames(ArrayList<ModelMain> subCategoryNames) {
        // The "All" row is prepended only when isSubCategory is already true, so callers set the
        // flag first. For children [Sofa, Bed] inside a category the result is ["All", "Sofa",
        // "Bed"]; an empty input gives ["All"] inside a category and an empty list at the top
        // level.
        ArrayList<String> storeSubCategories = new ArrayList<>();
        if (isSubCategory == true)
            storeSubCategories.add("All");
        for (int i = 0; i < subCategoryNames.size(); i++)
            storeSubCategories.add(subCategoryNames.get(i).getName());
        return storeSubCategories;
    }


    //Get Images of particular page
    private class GetImages extends AsyncTask<String, Void, Void> {

        /**
         * Runs on the UI thread before the request: it blocks grid taps and, for a first page,
         * hides the grid behind the centre spinner; later pages keep the grid visible with its
         * inline placeholder.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            checkitemclick = true;
            if (pageNumber == 1) {
                progressBar1.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the response of the last selection entry only; onPostExecute reads it to tell a
         * failed later page, where it is null, from one that answered.
         */
        String json = " ";
        /**
         * The pictures parsed in the background. onPostExecute appends them to imagesArrayList on
         * the UI thread, so the list the grid shows never changes under it.
         */
        ArrayList<ModelImage> pageImages = new ArrayList<>();

        @Override
        protected Void doInBackground(String... strings) {
            checktaskstatus = true;
            // A pending reset from a chip removal replaces the grid list before any results are
            // added.
            if (isClosedSelected == true) {
                imagesArrayList = new ArrayList<>();
                isClosedSelected = false;
            }
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            ServiceHandler serviceHandler = new ServiceHandler();
            // One request is made per selected entry, and every parsed image is collected in
            // pageImages in response order.
            for (int i = 0; i < multipleImagesArrayList.size(); i++) {

                // Each request sends type, id and page, plus sort=views when popular is on; the
                // latest ordering sends no sort parameter.
                nameValuePairs.add(new BasicNameValuePair("type", multipleImagesArrayList.get(i).getType() + ""));
                nameValuePairs.add(new BasicNameValuePair("id", multipleImagesArrayList.get(i).getId() + ""));
                nameValuePairs.add(new BasicNameValuePair("page", String.valueOf(pageNumber)));
                if (isPopular == true)
                    nameValuePairs.add(new BasicNameValuePair("sort", "views"));
                // A sort change replaces the grid list once, on the first entry, and clears the
                // flag so later entries and pages do not reset it again.
                if (isChangeView == true) {
                    imagesArrayList = new ArrayList<>();
                    isChangeView = false;
                }
                json = serviceHandler.makeServiceCall("http://designs.example/new/images1.php", ServiceHandler.GET, nameValuePairs);

                // A null response is only logged, and this entry adds no images.
                if (json == null) {
                    Log.d("json", "" + json);
                } else {
                    Log.e("JSON", "" + pageNumber + " page " + json);
                    Log.e("check45", "" + json);
                    try {
                        // The body must be a JSON array of image objects; a missing field or
                        // malformed body ends parsing of this entry and keeps the images parsed
                        // before the error.
                        JSONArray jsonArray = new JSONArray(json);
                        Log.d("json", "ya" + json);
                        for (int x = 0; x < jsonArray.length(); x++) {
                            // Any parsed image clears loadingenditem, which onPostExecute uses to
                            // tell a page with results from an empty one.
                            loadingenditem = false;
                            Log.d("json", "ya" + json);
                            JSONObject jsonObject = jsonArray.getJSONObject(x);
                            String id = jsonObject.getString("id");
                            String views = jsonObject.getString("views");
                            String image = jsonObject.getString("image");
                            String thumb = jsonObject.getString("thumb");
                            String type = jsonObject.getString("child1");
                            String type1 = jsonObject.getString("child2");
                            pageImages.add(new ModelImage(id, views, image, thumb, type, type1));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so the parsed images are appended to the grid list in one
            // step.
            imagesArrayList.addAll(pageImages);
            Log.e("arrayCheck", "" + imagesArrayList.size());
            checktaskstatus = false;
            // checkitemclick is set again here and cleared only after the adapter setup or
            // placeholder handling below.
            checkitemclick = true;
            progressBar1.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A first page builds a new two-column grid and adapter over imagesArrayList; later
            // pages only update the existing adapter.
            if (pageNumber == 1) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Real images take one column, while the null placeholder and any position
                        // past the list take both, so the loading row spans the full width.
                        return position < imagesArrayList.size() ? (imagesArrayList.get(position) != null ? 1 : 2) : 2;
                    }
                });
                // Old scroll listeners are removed before the new layout manager and adapter are
                // attached, so none from an earlier grid remain.
                recyclerView.clearOnScrollListeners();
                recyclerView.setLayoutManager(gridLayoutManager);
                adapterImages = new RecylerAdapter(recyclerView, getActivity(), imagesArrayList, isPopular);
                checkitemclick = false;
                recyclerView.setAdapter(adapterImages);
                // The list is also handed to data.setModelImages; the grid tap handlers log its
                // size back through data.getModelImages.
                data.setModelImages(imagesArrayList);

            } else {
                if (json == null) {
                    // The page failed, so the next load-more asks for it again.
                    pageNumber--;
                    checkitemclick = false;
                } else {
                    // Results arrived: myHandler removes the placeholder, republishes the list and
                    // refreshes the adapter. With no results, loadingenditem is still true, so the
                    // placeholder is removed after 750 ms, setLoaded is called and the placeholder
                    // flag cleared.
                    if (!loadingenditem) {
                        loadingenditem = true;
                        myHandler.sendEmptyMessage(0);

                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only a placeholder still at its recorded index is removed; for
                                // example with 20 images the placeholder went to index 20 and size
                                // is 21, so index 20 is removed if it is still null.
                                if (size - 1 < imagesArrayList.size() && imagesArrayList.get(size - 1) == null) {
                                    imagesArrayList.remove(size - 1);
                                    adapterImages.notifyItemRemoved(size - 1);
                                }
                                Log.e("remove", "" + (size - 1));
                                adapterImages.setLoaded();
                                isAdded = false;
                                Log.d("checkarray3", "" + imagesArrayList.size());
                                checkitemclick = false;
                            }
                        }, 750);
                    }
                }
            }
            Log.d("checkarray", "" + imagesArrayList.size());
            // The load-more callback is set on the adapter again after every page, including page
            // 1's new adapter.
            adapterImages.setLoadMore(new ILoadMore() {
                @Override
                public void onLoadMore() {
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        Log.d("haye1", "internet");
                        Log.e("remove", "Size" + imagesArrayList.size());
                        // At most one placeholder is appended per load cycle; isAdded stays true
                        // until one of the removal paths clears it.
                        if (isAdded == false) {
                            imagesArrayList.add(null);
                            adapterImages.notifyItemInserted(imagesArrayList.size() - 1);
                            size = imagesArrayList.size();
                            isAdded = true;
                        }
                        // The next page number is claimed before the task starts, because
                        // doInBackground reads pageNumber for its request.
                        pageNumber++;
                        Log.d("pagenumber", "" + pageNumber);
                        getImages = new GetImages().execute();
                        // If the page is still loading after 2 s, the placeholder is removed,
                        // setLoaded is called and taps are allowed again.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            // j captures the page this timer was made for, so a later load is not
                            // affected by it.
                            int j = pageNumber;

                            @Override
                            public void run() {
                                Log.d("pagenumber", "handler" + j);
                                // Both checks must hold: a higher pageNumber means a newer load
                                // owns the placeholder, and a finished task has already done this
                                // in onPostExecute.
                                if (pageNumber == j && getImages.getStatus() == AsyncTask.Status.RUNNING) {
                                    if (size - 1 < imagesArrayList.size() && imagesArrayList.get(size - 1) == null) {
                                        imagesArrayList.remove(size - 1);
                                        adapterImages.notifyItemRemoved(size - 1);
                                    }
                                    Log.e("remove", "" + (size - 1));
                                    adapterImages.setLoaded();
                                    isAdded = false;
                                    Log.d("checkarray3", "" + imagesArrayList.size());
                                    checkitemclick = false;
                                }
                            }
                        }, 2000);
                        Log.e("check45", "" + isLoadedAll);
                    } else {
                        // Offline, the placeholder is still shown and removed after 750 ms, and
                        // the next page is requested anyway; if that request returns null,
                        // onPostExecute steps pageNumber back.
                        Log.d("haye1", "no internet");

                        Log.e("remove", "Size" + imagesArrayList.size());
                        Log.d("haye1", "" + isAdded);
                        if (isAdded == false) {
                            imagesArrayList.add(null);
                            adapterImages.notifyItemInserted(imagesArrayList.size() - 1);
                            size = imagesArrayList.size();
                            isAdded = true;
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (size - 1 < imagesArrayList.size() && imagesArrayList.get(size - 1) == null) {
                                    imagesArrayList.remove(size - 1);
                                    adapterImages.notifyItemRemoved(size - 1);
                                }
                                Log.e("remove", "" + (size - 1));
                                adapterImages.setLoaded();
                                isAdded = false;
                                Log.d("checkarray3", "" + imagesArrayList.size());
                                checkitemclick = false;
                            }
                        }, 750);
                        Log.e("check45", "" + isLoadedAll);
                        pageNumber++;
                        getImages.cancel(true);
                        getImages = new GetImages().execute();
                    }
                }
            });
        }

        /**
         * Made with the no-argument Handler constructor, so it is bound to the looper of the
         * thread that creates the task, the UI thread in every shown case, and handleMessage runs
         * there.
         */
        Handler myHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Message 0 is the only one handled; it completes a later page that brought
                // images.
                if (msg.what == 0) {
                    if (size - 1 < imagesArrayList.size() && imagesArrayList.get(size - 1) == null) {
                        imagesArrayList.remove(size - 1);
                        adapterImages.notifyItemRemoved(size - 1);
                    }
                    Log.e("remove", "" + (size - 1));
                    data.setModelImages(imagesArrayList);
                    // notifyDataSetChanged redraws the appended images after the placeholder
                    // removal was notified separately.
                    adapterImages.notifyDataSetChanged();
                    adapterImages.setLoaded();
                    isAdded = false;
                    Log.d("checkarray5", "" + imagesArrayList.size());
                    checkitemclick = false;
                }

            }
        };
    }

    //Categories
    private class GetCategories extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The header spinner shows while the tree downloads.
            progressBar.setVisibility(View.VISIBLE);
            // A retry fetches the whole tree again, so the earlier categories go first.
            arrayList.clear();

        }

        @Override
        protected Void doInBackground(String... strings) {
            ServiceHandler serviceHandler = new ServiceHandler();
            String jsonStr = serviceHandler.makeServiceCall(url, ServiceHandler.GET);
            try {
                // Expected shape: an array whose first object has a "child" array of top
                // categories, each with its own "child" array of subcategories. A missing key or
                // bad JSON stops parsing there, leaving the categories completed so far in
                // arrayList, or none.
                JSONArray jsonArray = (new JSONArray(jsonStr)).getJSONObject(0).getJSONArray("child");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String id = jsonObject.getString("id");
                    String type = jsonObject.getString("type");
                    JSONArray jsonArray1 = jsonObject.getJSONArray("child");
                    // A new list per category, so each ModelMain keeps its own children.
                    arrayList1 = new ArrayList<>();
                    for (int x = 0; x < jsonArray1.length(); x++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(x);
                        String name1 = jsonObject1.getString("name");
                        String id1 = jsonObject1.getString("id");
                        String type1 = jsonObject1.getString("type");
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("child");
                        // A subcategory without children stores null rather than an empty list, so
                        // anything walking the third level must check for null.
                        if (jsonArray2.length() != 0) {
                            arrayList2 = new ArrayList<>();
                            for (int y = 0; y < jsonArray2.length(); y++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(y);
                                String name2 = jsonObject2.getString("name");
                                String id2 = jsonObject2.getString("id");
                                String type2 = jsonObject2.getString("type");
                                arrayList2.add(new ModelMain(id2, name2, type2, null));
                            }
                        } else arrayList2 = null;
                        arrayList1.add(new ModelMain(id1, name1, type1, arrayList2));
                    }
                    arrayList.add(new ModelMain(id, name, type, arrayList1));
                }

            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The main layout is shown whatever the result; an empty tree leads to the no-internet
            // or maintenance panel instead of images.
            progressBar.setVisibility(View.GONE);
            mainlayout.setVisibility(View.VISIBLE);

            Log.e("CheckArray3", "" + arrayList.size());
            // An empty tree with a connection shows the maintenance image, and the offline button
            // stays only when the cached category table has rows. Without a connection the plain
            // no-internet panel is shown.
            if (arrayList.size() == 0) {
                try {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        try {
                            Dao<CategroyDetails, Integer> dao = getHelper().getCateDao();
                            detailsesList = dao.queryForAll();
                            Log.d("check855", "" + detailsesList.size());
                        } catch (Exception e) {
                            Log.d("check5", "" + e);
                        }
                        // When the query threw and left the list null, setEmptyList supplies one
                        // whose size() is 0, so the check below takes the branch that also hides
                        // the offline button.
                        if (detailsesList == null)
                            setEmptyList();
                        if (detailsesList.size() > 0) {
                            filter.setVisibility(View.GONE);
                            latest.setVisibility(View.GONE);
                            popular.setVisibility(View.GONE);
                            nonetlayout.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            progressBar2.setVisibility(View.GONE);
                            nointernetimage.setImageResource(R.drawable.maintenance);
                        } else {
                            filter.setVisibility(View.GONE);
                            latest.setVisibility(View.GONE);
                            popular.setVisibility(View.GONE);
                            nonetlayout.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            progressBar2.setVisibility(View.GONE);
                            offline.setVisibility(View.GONE);
                            nointernetimage.setImageResource(R.drawable.maintenance);
                        }
                    } else {
                        filter.setVisibility(View.GONE);
                        latest.setVisibility(View.GONE);
                        popular.setVisibility(View.GONE);
                        nonetlayout.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                }
            } else {
                // A successful fetch replaces the cached category table before the first image
                // page is requested with the selection (the default when empty) and latest
                // ordering.
                databaseok();
                // A retry keeps the selection it finds; only an empty one gets the default entry.
                if (multipleImagesArrayList.size() == 0) {
                    multipleImagesArrayList.add(new ModelMultipleImages("11", "5"));
                    isCreated = true;
                }
                // Latest ordering is the default: the flag is set and the latest button gets the
                // highlighted background.
                isLatest = true;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // getResources and getActivity can throw IllegalStateException when the
                    // fragment is not attached; that case skips only the tint.
                    try {
                        Drawable drawables = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
                        Drawable wrapDrawable = setTint(drawables, ContextCompat.getColor(getActivity(), getcolor()));

                        latest.setBackground(wrapDrawable);
                    } catch (IllegalStateException e) {
                    }
                } else {
                    latest.setBackgroundResource(R.drawable.roundconner1);
                }

                isPopular = false;
                pageNumber = 1;
                // A new grid list, so the first page does not append to images from an earlier
                // load.
                imagesArrayList = new ArrayList<>();
                // The first image load uses the selection, page 1 and latest ordering; popular is
                // off.
                getImages = new GetImages().execute();
                // The category panel is reset to the top level of the new tree.
                isSubCategory = false;
                RecylerAdapterCategories recylerAdapter = new RecylerAdapterCategories(getContext(), getCategoryNames(arrayList), isSubCategory);
                categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                categoriesRecyclerView.setAdapter(recylerAdapter);
            }

        }
    }

    /**
     * Deletes every row of the category table by querying all rows and passing them to delete; an
     * empty table is left alone and any error is only logged.
     */
    void cleardatabase() {
        try {
            List<CategroyDetails> detailsList = getHelper().getCateDao().queryForAll();

            if (detailsList.size() > 0) {
                Log.d("size", "yes");
                getHelper().getCateDao().delete(detailsList);

            }
        } catch (Exception e) {
            Log.d("size", "not" + e);

        }
    }

    /**
     * Assigns a List whose size() returns 0, so the maintenance branch in GetCategories treats the
     * cache as empty; the shown code calls only size() on it.
     */
    void setEmptyList() {
        detailsesList = new List<CategroyDetails>() {
            @Override
            public void sort(Comparator<? super CategroyDetails> c) {

            }

            @NonNull
            @Override
            public List<CategroyDetails> subList(int fromIndex, int toIndex) {
                return null;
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
            public int lastIndexOf(Object o) {
                return 0;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public Iterator<CategroyDetails> iterator() {
                return null;
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends CategroyDetails> c) {
                return false;
            }

            @Override
            public boolean addAll(int index, @NonNull Collection<? extends CategroyDetails> c) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public void replaceAll(UnaryOperator<CategroyDetails> operator) {

            }

            @Override
            public void add(int index, CategroyDetails element) {

            }

            @Override
            public CategroyDetails remove(int index) {
                return null;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean add(CategroyDetails element) {
                return false;
            }

            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @Override
            public CategroyDetails get(int index) {
                return null;
            }

            @Override
            public CategroyDetails set(int index, CategroyDetails element) {
                return null;
            }

            @Override
            public Spliterator<CategroyDetails> spliterator() {
                return null;
            }

        };
    }

    /**
     * Acquires the ORMLite helper on first use and reuses it; OpenHelperManager counts
     * acquisitions, so the single acquire here is matched by the release in onDestroy.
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
     * Replaces the cached category table with the downloaded tree: top categories are stored with
     * "0", "0" as the last two arguments and each subcategory with "1" and its parent's id, so
     * every child row records its parent. Third-level entries are not stored, and a failed insert
     * is logged before moving to the next row.
     */
    void databaseok() {
        cleardatabase();
        for (int i = 0; i < arrayList.size(); i++) {
            ModelMain model = arrayList.get(i);
            String id = model.getId();
            String name = model.getName();
            ArrayList<ModelMain> selectedArrayList = model.getChild();
            try {
                CategroyDetails details = new CategroyDetails(id, name, "0", "0");

                Log.d("Check45", details.cate + "yes" + details.name);
                Dao<CategroyDetails, Integer> dao = getHelper().getCateDao();
                Log.d("Check45", "" + details);
                dao.create(details);
            } catch (Exception e) {
                Log.d("Check45", "yes" + e);
            }


            // This child list is never null, because GetCategories builds one for every top
            // category.
            for (int v = 0; v < selectedArrayList.size(); v++) {
                ModelMain model1 = selectedArrayList.get(v);
                String id1 = model1.getId();
                String name1 = model1.getName();
                try {
                    CategroyDetails details = new CategroyDetails(id1, name1, "1", id);
                    Log.d("Check45", details.name + "yes" + details.cate);
                    Dao<CategroyDetails, Integer> dao = getHelper().getCateDao();
                    Log.d("Check45", "" + details);
                    dao.create(details);
                } catch (Exception e) {
                    Log.d("Check5", "yes" + e);
                }
            }
        }
    }

    /**
     * Maps the saved choice "0" to "14" to a colour resource. An unset preference reads as "9" and
     * gives LightBlue, and any other value falls back to Blue; for example a stored "5" returns
     * R.color.Red.
     */
    int getcolor() {
        SharedPreferences settings = getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        String check = settings.getString("CheckDateFormat", "9");
        if (check.equals("0")) {
            return R.color.Black;
        } else if (check.equals("1")) {
            return R.color.Orange;
        } else if (check.equals("2")) {
            return R.color.Golden;
        } else if (check.equals("3")) {
            return R.color.LightGreen;
        } else if (check.equals("4")) {
            return R.color.DarkGreen;
        } else if (check.equals("5")) {
            return R.color.Red;
        } else if (check.equals("6")) {
            return R.color.Blue;
        } else if (check.equals("7")) {
            return R.color.Purple;
        } else if (check.equals("8")) {
            return R.color.Brown;
        } else if (check.equals("9")) {
            return R.color.LightBlue;
        } else if (check.equals("10")) {
            return R.color.Magenta;
        } else if (check.equals("11")) {
            return R.color.RedOrange;
        } else if (check.equals("12")) {
            return R.color.Grey;
        } else if (check.equals("13")) {
            return R.color.Silver;
        } else if (check.equals("14")) {
            return R.color.LightRed;
        }
        return R.color.Blue;
    }
}
