/*
 * Binds a list of blog articles to item_fragment rows, showing one text per row.
 */
package com.lanrobex.interiordesign.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.interiordesign.Model.ModelListArticle1;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

/**
 * Shows each blog article's name.
 */
public class AdopterBlog extends RecyclerView.Adapter<AdopterBlog.ImageViewHolder> {

    private ArrayList<ModelListArticle1> arrayList;
    private Context context;

    /**
     * The caller's list is kept by reference, so later changes to it show once the adapter is
     * notified.
     */
    public AdopterBlog(Context context, ArrayList<ModelListArticle1> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        // Only the name is bound and the row keeps no link, so a click handler has to look the
        // link up by position.
        imageViewHolder.textView.setText(arrayList.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ImageViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }
    }
}
