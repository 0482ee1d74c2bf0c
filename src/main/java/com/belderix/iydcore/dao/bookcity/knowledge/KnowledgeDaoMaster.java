/*
 * Builds the greenDAO master for schema version 1 on an open SQLiteDatabase and registers the five
 * knowledge DAO classes, whose configs each new KnowledgeDaoSession copies. The nested helpers
 * create all five tables the first time a database is opened. DevOpenHelper handles any version
 * change by dropping and recreating them, which discards their rows. createAllTables and
 * dropAllTables visit the same five DAOs in the same order.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class KnowledgeDaoMaster extends AbstractDaoMaster {

    public KnowledgeDaoMaster(SQLiteDatabase db) {
        // Schema version 1, the same number DatabaseOpenHelper passes to SQLiteOpenHelper.
        super(db, 1);
        registerDaoClass(LatestKnowledgeDao.class);
        registerDaoClass(HotKnowledgeDao.class);
        registerDaoClass(AttentionKnowledgeDao.class);
        registerDaoClass(FavoriteKnowledgeDao.class);
        registerDaoClass(KnowledgeSynDao.class);
    }

    /**
     * Session identity scope by default: within one session, loading the same key twice returns
     * the same cached entity object.
     */
    public KnowledgeDaoSession newSession() {
        return new KnowledgeDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public KnowledgeDaoSession newSession(IdentityScopeType type) {
        return new KnowledgeDaoSession(db, type, daoConfigMap);
    }

    public static abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passing false issues a plain CREATE TABLE. That works because SQLiteOpenHelper calls
            // onCreate only for a database that has no version yet.
            createAllTables(db, false);
        }

    }

    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop pass for any table that was never created. onCreate then
            // recreates all five, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LatestKnowledgeDao.createTable(db, ifNotExists);
        HotKnowledgeDao.createTable(db, ifNotExists);
        AttentionKnowledgeDao.createTable(db, ifNotExists);
        FavoriteKnowledgeDao.createTable(db, ifNotExists);
        KnowledgeSynDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LatestKnowledgeDao.dropTable(db, ifExists);
        HotKnowledgeDao.dropTable(db, ifExists);
        AttentionKnowledgeDao.dropTable(db, ifExists);
        FavoriteKnowledgeDao.dropTable(db, ifExists);
        KnowledgeSynDao.dropTable(db, ifExists);
    }
}
