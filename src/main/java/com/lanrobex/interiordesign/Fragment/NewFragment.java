/*
 * Shows a fixed list of article topics and opens ShowArticleActivity for the one tapped.
 * getArticleList builds the same nine entries on each call. That lets the click handler build the
 * list again and index it by position to get the topic name, which it sends as the "articleId"
 * extra.
 */
package com.lanrobex.interiordesign.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrobex.interiordesign.Activity.ShowArticleActivity;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Adapter.RecylerAdapterArticle;
import com.lanrobex.interiordesign.Model.ModelListArticle;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

public class NewFragment extends Fragment {

    public static NewFragment newInstance(String name) {
        NewFragment fragment = new NewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", name);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * A new view, adapter and touch listener are created on every call, since nothing here is
     * cached between calls.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);


        RecylerAdapterArticle adapter = new RecylerAdapterArticle(getContext(), getArticleList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent = new Intent(getContext(), ShowArticleActivity.class);
                // A new list is built for each tap; because the entries and their order are fixed,
                // the position still picks the topic shown in that row. Example: position 2 gives
                // "Floor Designs".
                intent.putExtra("articleId",getArticleList().get(position).getName());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        return v;
    }
    /**
     * Each call returns a new list in which the name also serves as the article key and the
     * drawable is the row image.
     */
    public ArrayList<ModelListArticle> getArticleList() {

        ArrayList<ModelListArticle> list = new ArrayList<>();
        list.add(new ModelListArticle("Ceiling Designs", R.drawable.sb_to_wadi_tasveer_article_de_shuru_te_ladi1));
        list.add(new ModelListArticle("Door Designs", R.drawable.aluminum_doors1));
        list.add(new ModelListArticle("Floor Designs", R.drawable.brick_flooring1));
        list.add(new ModelListArticle("Front Elevation Designs", R.drawable.combiination1));
        list.add(new ModelListArticle("Furniture Designs", R.drawable.dining_room_furniture1));
        list.add(new ModelListArticle("Kitchen Designs", R.drawable.island_kitchen1));
        list.add(new ModelListArticle("Living Room Designs",R.drawable.industrial_living_room_design));
        list.add(new ModelListArticle("Swimming Pool Designs",R.drawable.spool1));
        list.add(new ModelListArticle("Home Plan",R.drawable.houseplan));
        return list;
    }

    public RecyclerView recyclerView;

}
