/*
 * Renders each string as a button from item_selected. On devices below Android 5.1 (API 22), the
 * background is the roundconner drawable tinted through HomeFragment.setTint with a colour chosen
 * from saved preferences. On newer devices, the roundconner1 resource is used as it is. getcolor
 * turns the stored preference value into a colour resource id.
 */
package com.lanrobex.interiordesign.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanrobex.interiordesign.Fragment.HomeFragment;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

public class RecylerAdapterSelected extends RecyclerView.Adapter<RecylerAdapterSelected.ImageViewHolder> {

    public RecyclerView recyclerView;
    private ArrayList<String> arrayList;
    private Context context;

    public RecylerAdapterSelected(Context context, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        imageViewHolder.button.setText(arrayList.get(i));
        // The tint branch reads preferences on every bind, so a changed setting shows on rows as
        // they are rebound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Resources res = context.getResources();
            // getcolor returns a resource id, which ContextCompat.getColor resolves to the actual
            // colour value before tinting.
            Drawable drawable = HomeFragment.setTint(ResourcesCompat.getDrawable(res, R.drawable.roundconner, null), ContextCompat.getColor(context, getcolor()));
            imageViewHolder.button.setBackground(drawable);
        } else {
            imageViewHolder.button.setBackgroundResource(R.drawable.roundconner1);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the button of item_selected.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public Button button;

        public ImageViewHolder(View view) {
            super(view);
            button = view.findViewById(R.id.button);

        }
    }
    /**
     * Maps the stored strings "0" to "14" to colour resources. For example, "3" gives LightGreen,
     * an unset key falls back to "9" and gives LightBlue, and any other string gives Blue.
     */
    int getcolor() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        final String string = sharedPreferences.getString("CheckDateFormat", "9");
        if (string.equals("0")) {
            return R.color.Black;

        } else if (string.equals("1")) {
            return R.color.Orange;
        } else if (string.equals("2")) {
            return R.color.Golden;
        } else if (string.equals("3")) {
            return R.color.LightGreen;
        } else if (string.equals("4")) {
            return R.color.DarkGreen;
        } else if (string.equals("5")) {
            return R.color.Red;
        } else if (string.equals("6")) {
            return R.color.Blue;
        } else if (string.equals("7")) {
            return R.color.Purple;
        } else if (string.equals("8")) {
            return R.color.Brown;
        } else if (string.equals("9")) {
            return R.color.LightBlue;
        } else if (string.equals("10")) {
            return R.color.Magenta;
        } else if (string.equals("11")) {
            return R.color.RedOrange;
        } else if (string.equals("12")) {
            return R.color.Grey;
        } else if (string.equals("13")) {
            return R.color.Silver;
        } else if (string.equals("14")) {
            return R.color.LightRed;
        }
        return R.color.Blue;
    }
}
