package com.lanrobex.interiordesign.Model;

/**
 * A cached category row as the offline lists show it.
 */
public class ModelOffline {
    private String id, name, type, cate;

    public ModelOffline(String id, String name, String type, String cate) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.cate = cate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypee() {
        return type;
    }
}
