package com.lanrobex.interiordesign.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached category row: a top category has type and cate "0"; a subcategory has type "1" and its
 * parent's id in cate.
 */
@DatabaseTable(tableName = "CategroyDetails")
public class CategroyDetails {

    @DatabaseField(generatedId = true)
    public int key;

    @DatabaseField(columnName = "id")
    public String id;

    @DatabaseField(columnName = "name")
    public String name;

    @DatabaseField(columnName = "type")
    public String type;

    @DatabaseField(columnName = "cate")
    public String cate;

    public CategroyDetails() {
    }

    public CategroyDetails(String id, String name, String type, String cate) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.cate = cate;
    }
}
