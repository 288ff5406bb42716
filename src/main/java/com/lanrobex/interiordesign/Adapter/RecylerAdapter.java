/*
 * Feeds a grid RecyclerView with image cards and loading rows, asks for more items as the user
 * scrolls near the end, and records each image that displays successfully in a local ORMLite
 * table. The constructor attaches a scroll listener that calls the ILoadMore callback and then
 * blocks further requests until setLoaded() is called. A null entry in the list is shown as a
 * progress row. onBindViewHolder loads each image through Universal Image Loader. When a load
 * completes, it looks the item up by id and inserts a UrlDetails row if none exists, taking the
 * database helper for that work and releasing it afterwards. Cards show a shortened view count
 * only when isPopular is set.
 */
package com.lanrobex.interiordesign.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.interiordesign.Interface.ILoadMore;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.R;
import com.lanrobex.interiordesign.data.DatabaseHelper;
import com.lanrobex.interiordesign.data.UrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

public class RecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; a null list entry maps
     * to VIEW_TYPE_LOADING, any other entry to VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * How close to the end the last visible position must get before the next page is requested;
     * the trigger check uses it as an offset.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment onLoadMore is called until setLoaded(), so the stream of scroll events
     * does not fire repeated requests.
     */
    private boolean isLoading;
    private ILoadMore loadMore;
    private Activity activity;
    /**
     * The list the adapter reads at bind time; null entries stand for loading rows and are counted
     * by getItemCount like any other entry.
     */
    private ArrayList<ModelImage> arrayList;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    private ProgressBar progressBar;
    /**
     * When true, every card shows its view-count layout; when false, that layout is hidden.
     */
    public Boolean isPopular;
    private static final String TAG = "RecylerAdapter";

    /**
     * Non-null only between getHelper() and the release at the end of onLoadingComplete; null
     * means no helper is currently taken.
     */
    private DatabaseHelper databaseHelper = null;
    private Dao<UrlDetails, Integer> designDetailses1;
    private List<UrlDetails> detailsesList;
    /**
     * Static, so it is shared by all adapters: once the first failed image load sets it to 1, no
     * later failure shows the toast while the class stays loaded.
     */
    static int check=0;

    public RecylerAdapter(RecyclerView recyclerView, Activity activity, ArrayList<ModelImage> arrayList,Boolean isPopular) {
        imageLoader = ImageLoader.getInstance();
        // Caches images in memory and on disk, and clears a recycled ImageView before loading so
        // it does not briefly show the previous card's image. It shows itembk while the load runs.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.itembk)
                .build();

        this.arrayList = arrayList;
        this.activity = activity;
        this.isPopular = isPopular;
        // The RecyclerView must already have a GridLayoutManager when the adapter is built,
        // because the cast happens here and the captured manager is used by every later scroll
        // event.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                Log.d("haye2",isLoading+"");
                Log.d("haye2",totalItemCount+"");
                Log.d("haye2",lastVisibleItem+"");
                Log.d("haye2",visibleThreshold+"");
                // Requests more items when the last visible position plus the threshold reaches
                // the item count. With 20 items and a threshold of 1, position 19 gives 20 <= 20
                // and triggers; position 18 gives 19 and does not. isLoading is set only when a
                // callback exists.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMore != null) {
                        loadMore.onLoadMore();
                        isLoading = true;
                    }
                }
            }
        });

    }
    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Without a callback, the scroll listener never requests items and never sets isLoading.
     */
    public void setLoadMore(ILoadMore loadMore) {
        this.loadMore = loadMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (i == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_image, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (i == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_loading, viewGroup, false);
            return new LoadindViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemViewHolder) {
            final ModelImage modelImage = arrayList.get(i);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            try {
                // The listener runs once for each display request. Exceptions thrown while
                // starting the request are swallowed by the surrounding catch, and the view-count
                // binding still runs.
                imageLoader.displayImage(modelImage.getImage(), itemViewHolder.imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Any failure reason triggers this message, because failReason is not
                        // inspected.
                        if(check==0) {
                            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                            check=1;
                        }
                    }

                    @Override
                    public void onLoadingStarted(String imageUrl, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Remember the loaded image in the local database if it isn't stored yet
                        try {
                            designDetailses1 = getHelper().geUrlDao();
                            // Looks for rows whose id column equals the item's id, passed as a
                            // string; an exception here is only logged.
                            detailsesList = designDetailses1.queryBuilder().where().eq("id", modelImage.getId() + "").query();
                            Log.d("check555",detailsesList.size()+"");
                        }
                        catch (Exception e){
                            Log.d("check5",e+"");
                        }
                        // detailsesList is a field shared by all callbacks. It is null only until
                        // a query first succeeds, and setEmptyList() then supplies a list whose
                        // size() is 0, so the insert below runs.
                        if(detailsesList==null)
                            setEmptyList();
                        // An empty result means the image is not stored yet, so a row copying the
                        // image url, id, child1 and child2 is created; a failed insert is silently
                        // ignored.
                        if (detailsesList.size() == 0) {
                            UrlDetails detailses = new UrlDetails();
                            detailses.imageurl = modelImage.getImage();
                            detailses.id = modelImage.getId();
                            detailses.child1 = modelImage.getChild1();
                            detailses.child2 = modelImage.getChild2();
                            try{
                                // getHelper() returns the helper already cached for the query, so
                                // this callback obtains only one helper from OpenHelperManager and
                                // releases it once below.
                                getHelper().geUrlDao().create(detailses);
                            }
                            catch (Exception e){
                            }
                        }
                        // Gives back the helper taken for this picture, so the database can close.
                        if (databaseHelper != null) {
                            OpenHelperManager.releaseHelper();
                            // Clearing the field makes the next completed load take a fresh helper
                            // through getHelper().
                            databaseHelper = null;
                        }
                    }
                });

            }
            catch (Exception e){

            }
            // getViews() must be an integer string, because parseInt throws for anything else and
            // this line sits outside the try.
            float views =Integer.parseInt(arrayList.get(i).getViews());
            // Shortens the count to one decimal: 1234567 gives 1.2M, 1500 gives 1.5K, and 999
            // gives 999. The tests are strict, so exactly 1000 prints 1000 and exactly 1000000
            // prints 1000.0K. String.format uses the device locale, so the decimal separator may
            // be a comma.
            if(views > 1000000)
            {
                String format = String.format("%.01f",(views/1000000.0f));
                itemViewHolder.views.setText(format+"M");

            }
            else if(views > 1000)
            {
                String format = String.format("%.01f",(views/1000.0f));
                itemViewHolder.views.setText(format+"K");

            }
            else {
                String format = String.format("%.00f",views);
                itemViewHolder.views.setText(format);
            }
            if(isPopular)
                itemViewHolder.viewslayout.setVisibility(View.VISIBLE);
            else itemViewHolder.viewslayout.setVisibility(View.GONE);
        } else if (viewHolder instanceof LoadindViewHolder) {
            LoadindViewHolder loadindViewHolder = (LoadindViewHolder) viewHolder;
            // Loading rows show an indeterminate spinner and read no data from the list.
            loadindViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Call this after the requested items have been added; until then, the scroll listener will
     * not ask for more.
     */
    public void setLoaded() {
        isLoading = false;
    }
    /**
     * Fetches the helper once per stored picture; onLoadingComplete gives it back when done.
     */
    private DatabaseHelper getHelper()
    {
        if (databaseHelper == null)
        {
            // OpenHelperManager expects each getHelper to be matched by a releaseHelper; caching
            // the helper here keeps that to one pair per completed load.
            databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    // Replaces a missing query result with an always-empty list
    void setEmptyList(){
        // onLoadingComplete reads only size(), which returns 0. Every other method ignores its
        // arguments and either does nothing or returns a fixed value.
        detailsesList = new List<UrlDetails>() {
            @Override
            public void add(int index, UrlDetails element) {

            }

            @Override
            public boolean add(UrlDetails urlDetails) {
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
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }
        };
    }

    /**
     * Looks up the card's image, its view-count text, and the layout whose visibility follows
     * isPopular, once for each inflated view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView views;
        public LinearLayout viewslayout;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            views = view.findViewById(R.id.views);
            viewslayout = view.findViewById(R.id.viewslayout);
        }
    }

    /**
     * Holds the spinner of the item_loading row.
     */
    class LoadindViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadindViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
