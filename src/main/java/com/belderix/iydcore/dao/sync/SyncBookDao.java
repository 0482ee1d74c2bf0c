/*
 * Maps SyncBook objects to rows of the syncbook table for greenDAO. DaoMaster calls createTable
 * and dropTable, while AbstractDao calls bindValues, readEntity and the key methods during insert,
 * update and load. The Properties ordinals fix every position. Statement parameters count from 1,
 * and cursor columns start at the offset AbstractDao passes. So property n binds at index n+1 and
 * is read from column offset+n; for example, act (ordinal 3) binds at 4 and is read from offset+3.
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
 * DAO for table "syncbook".
 */
public class SyncBookDao extends AbstractDao<SyncBook, Long> {

    /**
     * Existing databases keep the table under its old name, so renaming it needs a schema version
     * bump.
     */
    public static final String TABLENAME = "syncbook";

    /**
     * Properties of entity SyncBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals must match the column order in createTable and the offsets in readEntity.
         * Id is the primary key and is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property Act = new Property(3, String.class, "act", false, "ACT");
        public final static Property SortId = new Property(4, Integer.class, "sortId", false, "SORT_ID");
        public final static Property SortName = new Property(5, String.class, "sortName", false, "SORT_NAME");
    }


    public SyncBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, even if its columns differ.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so each new queue entry
        // gets a larger id than any before it.
        db.execSQL("CREATE TABLE " + constraint + "'syncbook' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'RESOURCE_ID' TEXT," + // 1: resourceId
                "'RESOURCE_NAME' TEXT," + // 2: resourceName
                "'ACT' TEXT," + // 3: act
                "'SORT_ID' INTEGER," + // 4: sortId
                "'SORT_NAME' TEXT);"); // 5: sortName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'syncbook'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncBook entity) {
        // AbstractDao reuses one compiled statement. Clearing it makes a null field stay unbound,
        // which SQLite stores as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert passes NULL and SQLite assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }

        String act = entity.getAct();
        if (act != null) {
            stmt.bindString(4, act);
        }

        Integer sortId = entity.getSortId();
        if (sortId != null) {
            // The Integer is widened to long for bindLong; for example, sortId 3 is stored as
            // INTEGER 3.
            stmt.bindLong(5, sortId);
        }

        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(6, sortName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column at offset, so a query that places this table after
        // others passes a larger offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SyncBook readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null instead of a default number or string.
        SyncBook entity = new SyncBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // act
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sortId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sortName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncBook entity, int offset) {
        // Overwrites every field of an existing object, for example when an entity held in the
        // identity scope is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAct(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSortName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncBook entity, long rowId) {
        // Copies the new row id into the entity so that later update and delete calls find the
        // row; for example, the first insert into an empty table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SyncBook entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changed SyncBook objects back with UPDATE.
        return true;
    }

}
