/*
 * Opens the link passed in the intent in a WebView inside this screen.
 */
package com.lanrobex.interiordesign.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrobex.interiordesign.R;

/**
 * Shows the blog article whose link is in "articleId", titled with "titel".
 */
public class BlogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        setTitle(getIntent().getStringExtra("titel"));
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, following a link on the page would hand the URL to another app
        // instead of loading it in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("articleId"));
    }
}
