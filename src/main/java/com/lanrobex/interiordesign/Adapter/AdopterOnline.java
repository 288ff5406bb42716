/*
 * Binds ModelImage entries to item_online rows. Each row loads its picture's URL through the
 * shared ImageLoader with one set of display options, built once in the constructor.
 */
package com.lanrobex.interiordesign.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of cached pictures. ImageLoader's disc cache lets them show without a connection.
 */
public class AdopterOnline extends RecyclerView.Adapter<AdopterOnline.ImageViewHolder> {

    /**
     * Held by reference, so items appended to the caller's list appear after a notify call.
     */
    private ArrayList<ModelImage> arrayList;
    private Activity activity;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public AdopterOnline(Activity activity, ArrayList<ModelImage> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
        // The singleton must already have been configured through init before a bind, or
        // displayImage throws IllegalStateException.
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.itembk)
                .build();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_online, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        // ImageLoader ties each load to its ImageView, so when a recycled holder is bound again,
        // the newer URL wins over one still loading.
        imageLoader.displayImage(arrayList.get(i).getImage(), imageViewHolder.imageView, options);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
