/*
 * Maps SyncItem entities to rows of the syncsort table for greenDAO's AbstractDao, which calls
 * bindValues when it writes a row and readKey or readEntity when it reads one. Every method relies
 * on one fixed column order: id, status, fileName, filePath, syncTime. That order is set by
 * createTable and by the Properties ordinals. The key is the SQLite row id, which is copied back
 * into the entity after an insert and returned by getKey.
 */
package com.belderix.iydcore.dao.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belderix.iydcore.dao.bookshelf.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "syncsort".
 * The queue of classification changes for sync request 177: fileName holds the act, filePath
 * the classification name and status the server sort id.
 */
public class SyncSortDao extends AbstractDao<SyncItem, Long> {

    public static final String TABLENAME = "syncsort";

    /**
     * Properties of entity SyncItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 and bind index 1, since SQLite bind indices
         * start at 1; the true flag marks this as the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        /**
         * The classification name, kept in the entity's filePath.
         */
        public final static Property Name = new Property(3, String.class, "filePath", false, "FILE_PATH");
        /**
         * Ordinal 4 is the last column; a new column needs the next ordinal here and matching
         * changes in createTable, bindValues and both readEntity methods.
         */
        public final static Property SyncTime = new Property(4, Long.class, "syncTime", false, "SYNC_TIME");
    }


    public SyncSortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS 'syncsort', so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite pick _id when no id is bound, and keeps ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'syncsort' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'STATUS' INTEGER," + // 1: status
                "'FILE_NAME' TEXT," + // 2: fileName
                "'FILE_PATH' TEXT," + // 3: filePath
                "'SYNC_TIME' INTEGER);"); // 4: syncTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'syncsort'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncItem entity) {
        // A compiled statement keeps its bindings between executions, so clearing first makes
        // every null field below stay SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so an insert gets a fresh _id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long for binding; readEntity reads it back with
            // getInt.
            stmt.bindLong(2, status);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(5, syncTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same columns be read when they start later in a wider cursor; for
        // example, with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SyncItem readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong or getInt on a NULL column
        // returns 0; this way a missing value comes back as Java null. The argument order must
        // match the SyncItem constructor.
        SyncItem entity = new SyncItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // syncTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncItem entity, int offset) {
        // Fills an existing entity in place, with the same column order and null handling as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSyncTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncItem entity, long rowId) {
        // The row id SQLite assigned is written into the entity, so later updates and deletes
        // through getKey reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SyncItem entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for these entities, keyed by
        // their id.
        return true;
    }

}
