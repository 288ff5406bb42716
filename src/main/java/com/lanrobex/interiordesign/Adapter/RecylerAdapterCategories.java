/*
 * Shows category names as text rows inflated from item_categories. When the adapter is built with
 * isSubCategory false, each row also gets a right-arrow icon; otherwise the icon is whatever the
 * layout defines.
 */
package com.lanrobex.interiordesign.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

public class RecylerAdapterCategories extends RecyclerView.Adapter<RecylerAdapterCategories.ImageViewHolder> {

    public RecyclerView recyclerView;
    private ArrayList<String> arrayList;
    private Context context;
    /**
     * Set by the constructor; because the field is public, changing it affects only rows bound
     * afterwards.
     */
    public Boolean isSubCategory=false;

    public RecylerAdapterCategories(Context context, ArrayList<String> arrayList,Boolean isSubCategory) {
        this.arrayList = arrayList;
        this.context = context;
        this.isSubCategory=isSubCategory;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_categories, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        imageViewHolder.textView.setText(arrayList.get(i));
        // Sub-category rows skip this call and keep the image the layout provides; since the flag
        // applies to the whole adapter, every row is treated the same way.
        if(!isSubCategory)
            imageViewHolder.imageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);

        imageViewHolder.mainLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's text, its icon and its root layout, all found once per inflated
     * item_categories view.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public Boolean isCheckedCategory = false;
        public LinearLayout mainLayoutItem;
        public TextView textView;

        public ImageViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.imageView);
            mainLayoutItem = view.findViewById(R.id.mainLayoutItem);

        }
    }
}
