package com.lanrobex.interiordesign.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A picture that finished loading once, kept for offline browsing with its category (child1) and
 * subcategory (child2).
 */
@DatabaseTable(tableName = "UrlDetails")
public class UrlDetails {

    @DatabaseField(columnName = "id")
    public String id;

    @DatabaseField(columnName = "imageurl")
    public String imageurl;

    @DatabaseField(columnName = "child1")
    public String child1;

    @DatabaseField(columnName = "child2")
    public String child2;
}
