/*
 * Immutable pair of a topic name and the drawable resource id for its row picture.
 */
package com.lanrobex.interiordesign.Model;

/**
 * An article topic with its picture resource.
 */
public class ModelListArticle {
    private String name;
    private int imageRes;

    public ModelListArticle(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }
}
