/*
 * Sets up the app's SQLite schema with greenDAO. The static helpers create or drop every table,
 * and OpenHelper calls createAllTables the first time a database file is opened. The DaoMaster
 * constructor registers one DaoConfig per DAO class, and newSession passes that map to a
 * DaoSession. The usual order is to open a database through an OpenHelper subclass, wrap it in a
 * DaoMaster, then call newSession. SCHEMA_VERSION goes both to SQLiteOpenHelper and to
 * AbstractDaoMaster, so raising it makes existing databases run onUpgrade.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belderix.iydcore.dao.ad.AdModelDao;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFileDao;
import com.belderix.iydcore.dao.sync.SyncBookDao;
import com.belderix.iydcore.dao.sync.SyncBookMarkDao;
import com.belderix.iydcore.dao.sync.SyncSortDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1 of the app database: shelf, bookmarks, shelf order and
 * classifications, the sync queues, ads and amusement downloads. The register, create and drop
 * lists must name the same DAO classes.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when it is higher, so any table change needs a bump and an upgrade path.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE. With ifNotExists false, a table that already exists
        // makes execSQL throw, which is why onCreate passes false only for a fresh database.
        BookDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        BookOrderDao.createTable(db, ifNotExists);
        BookClassificationDao.createTable(db, ifNotExists);
        SyncBookDao.createTable(db, ifNotExists);
        SyncBookMarkDao.createTable(db, ifNotExists);
        SyncSortDao.createTable(db, ifNotExists);
        AdModelDao.createTable(db, ifNotExists);
        AmusementDownloadFileDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // The BookDao and BookOrderDao tables are dropped by inline SQL that quotes the table
        // name, the same statement the shown dropTable methods build. Passing ifExists true lets
        // this run on a database where some tables were never created.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + BookDao.TABLENAME + "'");
        BookmarkDao.dropTable(db, ifExists);
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + BookOrderDao.TABLENAME + "'");
        BookClassificationDao.dropTable(db, ifExists);
        SyncBookDao.dropTable(db, ifExists);
        SyncBookMarkDao.dropTable(db, ifExists);
        SyncSortDao.dropTable(db, ifExists);
        AdModelDao.dropTable(db, ifExists);
        AmusementDownloadFileDao.dropTable(db, ifExists);
    }

    /**
     * Subclasses must supply onUpgrade. SQLiteOpenHelper calls onCreate only while the stored
     * version is 0, so createAllTables runs there without IF NOT EXISTS.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a partly created schema from aborting the drop, and onCreate then
            // rebuilds every table empty, so every row is lost, including queued sync entries.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Every DAO registered here must also be created, dropped and used in DaoSession. Otherwise
     * daoConfigMap.get returns null in the session constructor and the clone call there throws.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BookDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(BookOrderDao.class);
        registerDaoClass(BookClassificationDao.class);
        registerDaoClass(SyncBookDao.class);
        registerDaoClass(SyncBookMarkDao.class);
        registerDaoClass(SyncSortDao.class);
        registerDaoClass(AdModelDao.class);
        registerDaoClass(AmusementDownloadFileDao.class);
    }

    /**
     * The Session scope caches loaded entities by key, so loading the same row twice in one
     * session returns the same object until DaoSession.clear.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * IdentityScopeType.None skips that cache, so every load builds a fresh entity.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
