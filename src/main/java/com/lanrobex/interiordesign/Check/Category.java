/*
 * Keeps one static list of Urlmodel items shared across the app; the setter swaps in the caller's
 * list reference rather than copying it.
 */
package com.lanrobex.interiordesign.Check;

import com.lanrobex.interiordesign.Model.Urlmodel;

import java.util.ArrayList;

public class Category {
    public static ArrayList<Urlmodel> category = new ArrayList<>();


    public static ArrayList<Urlmodel> getCategory() {
        return category;
    }

    public static void setCategory(ArrayList<Urlmodel> category) {
        Category.category = category;
    }

}
