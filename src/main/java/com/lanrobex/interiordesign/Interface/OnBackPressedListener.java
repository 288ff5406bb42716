/*
 * A single callback, doBack, which MainActivity calls instead of its default Back.
 */
package com.lanrobex.interiordesign.Interface;

public interface OnBackPressedListener {
    void doBack();
}
