/*
 * Shows the shared picture list one full-size page at a time. onCreate copies the entries of
 * data.getModelImages() into images once. The anonymous PagerAdapter reads that copy, making one
 * ImageView per page on demand and removing it when the pager lets the page go.
 */
package com.lanrobex.interiordesign.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrobex.interiordesign.Check.data;
import com.lanrobex.interiordesign.Model.ModelImage;
import com.lanrobex.interiordesign.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Full-screen pictures of data.getModelImages(), swiped through, opened at the position in "key1".
 */
public class ViewPagerOnlineAcivity extends Activity {

    ArrayList<ModelImage> images = new ArrayList<>();
    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        imageLoader = ImageLoader.getInstance();
        // Gives the shared ImageLoader singleton a default configuration before any displayImage
        // call below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.itembk)
                .build();
        // A null entry is the grid's loading row, not a picture.
        for (ModelImage modelImage : data.getModelImages())
            if (modelImage != null)
                images.add(modelImage);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is that of the filtered copy, so page indices refer to images and not
                // to the source list.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so reference
                // identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerOnlineAcivity.this);
                // Shows itembk until the picture arrives; the memory and disc caches let a
                // revisited page show without a new download.
                imageLoader.displayImage(images.get(position).getImage(), imageView, options);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The extra is a decimal string; ViewPager clamps a position past either end to the first
        // or last page.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("key1")));
    }
}
