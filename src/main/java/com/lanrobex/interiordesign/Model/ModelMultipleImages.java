package com.lanrobex.interiordesign.Model;

/**
 * One selected filter entry: the id and type sent with an image request.
 */
public class ModelMultipleImages {
    private String id, type;

    public ModelMultipleImages(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
