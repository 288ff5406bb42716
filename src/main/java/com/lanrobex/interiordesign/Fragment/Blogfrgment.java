/*
 * Shows a fixed list of articles in a vertical list and opens the tapped one in BlogActivity.
 * onCreateView builds the adapter from getArticleList, and the touch listener calls getArticleList
 * again on each tap. Both lists are built from the same fixed entries in the same order, so a tap
 * position picks the same article that the row shows. Before opening, the tap checks for an active
 * network and shows a toast when there is none.
 */
package com.lanrobex.interiordesign.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanrobex.interiordesign.Activity.BlogActivity;
import com.lanrobex.interiordesign.Adapter.AdopterBlog;
import com.lanrobex.interiordesign.Adapter.RecyclerTouchListener;
import com.lanrobex.interiordesign.Model.ModelListArticle1;
import com.lanrobex.interiordesign.R;

import java.util.ArrayList;

public class Blogfrgment extends Fragment {
   public RecyclerView recyclerView;
   public Blogfrgment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      final View view = inflater.inflate(R.layout.fragment_item_list, container, false);
// RecyclerView instantiate
      recyclerView=view.findViewById(R.id.recyclerView);
      // Each call to getArticleList builds a new list, so the adapter and the tap handler hold
      // separate but equal lists.
      final AdopterBlog adopterBlog=new AdopterBlog(getContext(),getArticleList());
      RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getContext());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adopterBlog);
      recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
              recyclerView, new RecyclerTouchListener.ClickListener() {
         @Override
         public void onClick(View view, int position)
         {
            // getActiveNetworkInfo returns null when no network is active, so the null check has
            // to come before isConnectedOrConnecting; a network that is still connecting also
            // counts as online here.
            ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting())
            {
               Intent intent=new Intent(getContext(),BlogActivity.class);
               ModelListArticle1 art=getArticleList().get(position);
               // The article's link travels under the key "articleId" and its name under "titel";
               // these keys have to match what BlogActivity reads.
               intent.putExtra("articleId", art.getLink());
               intent.putExtra("titel", art.getName());
               startActivity(intent);
            }
            else
            {
               Toast.makeText(getActivity(),"No Internet Connectivity",Toast.LENGTH_SHORT).show();
            }

         }
         @Override
         public void onLongClick(View view, int position) {

         }
      }));
      return view;
   }

   /**
    * Builds the fragment with the given text stored in its arguments under "msg"; arguments
    * survive when the system recreates the fragment.
    */
   public static Blogfrgment newInstance(String text) {

      Blogfrgment f = new Blogfrgment();
      Bundle b = new Bundle();
      b.putString("msg", text);

      f.setArguments(b);

      return f;
   }
   /**
    * Returns a new list of five fixed title and link pairs on every call; their order matters
    * because tap positions index into it.
    */
   public ArrayList<ModelListArticle1> getArticleList() {
      ArrayList<ModelListArticle1> articleList=new ArrayList<>();
      articleList.add(new ModelListArticle1("Top 10 Indian Interior Designers",  "http://www.articles.example/top-10-indian-interior-designers/"));
      articleList.add(new ModelListArticle1("Top 100 Interior Designers In The World",  "http://www.articles.example/top-100-interior-designers-in-the-world%E2%80%8B/"));
      articleList.add(new ModelListArticle1("Top 10 Interior Design Companies In The Uk",  "http://www.articles.example/top-10-interior-design-companies-in-the-uk/"));
      articleList.add(new ModelListArticle1("Top 10 American Interior Designers",  "http://www.articles.example/top-10-american-interior-designers/"));
      articleList.add(new ModelListArticle1("Home Decor Market",  "http://www.articles.example/home-decor-market/"));
      return articleList;
   }
}
