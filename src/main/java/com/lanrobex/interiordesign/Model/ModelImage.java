package com.lanrobex.interiordesign.Model;

/**
 * One picture from the server or the local cache: child1 is its category id, child2 its
 * subcategory id.
 */
public class ModelImage {
    private String id, views, image, thumb, child1, child2;

    public ModelImage(String id, String views, String image, String thumb, String child1, String child2) {
        this.id = id;
        this.views = views;
        this.image = image;
        this.thumb = thumb;
        this.child1 = child1;
        this.child2 = child2;
    }

    public String getId() {
        return id;
    }

    public String getViews() {
        return views;
    }

    public String getImage() {
        return image;
    }

    public String getChild1() {
        return child1;
    }

    public String getChild2() {
        return child2;
    }
}
