/*
 * Reads a text asset named after the topic extra and shows it, with the topic as the title.
 */
package com.lanrobex.interiordesign.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lanrobex.interiordesign.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Shows the article of the topic in "articleId", read from the asset file of that name.
 */
public class ShowArticleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_article);
        String topic = getIntent().getStringExtra("articleId");
        setTitle(topic);
        StringBuilder text = new StringBuilder();
        try {
            // For the topic "Ceiling Designs" this opens articles/Ceiling Designs.txt and decodes
            // it as UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("articles/" + topic + ".txt"), "UTF-8"));
            String line;
            // readLine drops each line ending, so every line gets back exactly one newline.
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
            reader.close();
        } catch (Exception e) {
            Log.e("article", "" + e);
        }
        ((TextView) findViewById(R.id.textView)).setText(text.toString().trim());
    }
}
