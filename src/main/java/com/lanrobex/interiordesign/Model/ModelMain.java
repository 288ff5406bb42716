package com.lanrobex.interiordesign.Model;

import java.util.ArrayList;

/**
 * A category of the server's tree with its children; child is null where there are none.
 */
public class ModelMain {
    private String id, name, type;
    private ArrayList<ModelMain> child;

    public ModelMain(String id, String name, String type, ArrayList<ModelMain> child) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.child = child;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ModelMain> getChild() {
        return child;
    }
}
