package com.lanrobex.interiordesign.Model;

/**
 * A blog article: its name and its web link.
 */
public class ModelListArticle1 {
    private String name, link;

    public ModelListArticle1(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
