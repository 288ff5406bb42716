/*
 * Opens the SQLite file interiordesign.db through ORMLite. The CategroyDetails and UrlDetails
 * tables are created on first open, and the helper hands out a DAO for each.
 */
package com.lanrobex.interiordesign.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local cache: the category tree and the pictures seen online.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "interiordesign.db";
    /**
     * Raising this makes existing installs run onUpgrade, which throws away every cached row.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CategroyDetails.class);
            TableUtils.createTable(connectionSource, UrlDetails.class);
        } catch (SQLException e) {
            // createTable throws a checked SQLException that this override cannot declare, so it
            // is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // With ignoreErrors true a missing table does not stop the drop, and onCreate then
            // rebuilds both tables.
            TableUtils.dropTable(connectionSource, CategroyDetails.class, true);
            TableUtils.dropTable(connectionSource, UrlDetails.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<CategroyDetails, Integer> getCateDao() throws SQLException {
        // getDao returns a cached DAO for each class, so repeated calls are cheap.
        return getDao(CategroyDetails.class);
    }

    public Dao<UrlDetails, Integer> geUrlDao() throws SQLException {
        return getDao(UrlDetails.class);
    }
}
