/*
 * Shows a list of ModelOffline items, one item_fragment row each, displaying only the item's name
 * in a TextView. The list is read at bind time, so changes to it appear once rows are rebound.
 */
package com.lanrobex.interiordesign.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrobex.interiordesign.Model.ModelOffline;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

public class RecylerAdapterFragment extends RecyclerView.Adapter<RecylerAdapterFragment.ImageViewHolder> {

    public RecyclerView recyclerView;
    private ArrayList<ModelOffline> arrayList;
    private Context context;

    public RecylerAdapterFragment(Context context, ArrayList<ModelOffline> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        // Position i indexes the shared list directly; getItemCount reports that list's size,
        // which keeps i in range.
        ModelOffline imageData = arrayList.get(i);
        imageViewHolder.textView.setText(imageData.getName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the single TextView of item_fragment.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ImageViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);

        }
    }
}
