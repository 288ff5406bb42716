/*
 * Binds ModelListArticle entries to item_article rows, setting each row's picture from its
 * resource id and its text from its name.
 */
package com.lanrobex.interiordesign.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.interiordesign.Model.ModelListArticle;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

/**
 * Shows each article topic as its picture and its name.
 */
public class RecylerAdapterArticle extends RecyclerView.Adapter<RecylerAdapterArticle.ImageViewHolder> {

    /**
     * Held by reference, not copied.
     */
    private ArrayList<ModelListArticle> arrayList;
    private Context context;

    public RecylerAdapterArticle(Context context, ArrayList<ModelListArticle> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds each row when it lays the row out.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        ModelListArticle article = arrayList.get(i);
        // getImageRes has to be a valid drawable id, and setImageResource decodes that drawable on
        // the main thread at every bind.
        imageViewHolder.imageView.setImageResource(article.getImageRes());
        imageViewHolder.textView.setText(article.getName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            // Both views are looked up once per row, so binding avoids repeated findViewById
            // calls.
            textView = view.findViewById(R.id.textView);
        }
    }
}
