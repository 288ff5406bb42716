/*
 * A single callback, onLoadMore, with no arguments and no result.
 */
package com.lanrobex.interiordesign.Interface;

public interface ILoadMore {
    void onLoadMore();
}
