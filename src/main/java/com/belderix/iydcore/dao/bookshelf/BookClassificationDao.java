/*
 * Maps BookClassification objects to rows of the classification table for greenDAO's AbstractDao.
 * Column order is fixed in places that must agree: the Properties ordinals, the CREATE TABLE list
 * and the cursor offsets in readKey and readEntity. bindValues uses the same order shifted by one,
 * because statement parameters start at 1. The base class calls bindValues on writes, readEntity
 * on loads, updateKeyAfterInsert after an insert and attachEntity for entities it hands out.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "classification".
 */
public class BookClassificationDao extends AbstractDao<BookClassification, Long> {

    public static final String TABLENAME = "classification";

    /**
     * Properties of entity BookClassification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key column _id, which createTable declares as autoincrement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AddedDate = new Property(2, Date.class, "addedDate", false, "ADDED_DATE");
        public final static Property FirstLetter = new Property(3, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property ExtStrA = new Property(4, String.class, "extStrA", false, "EXT_STR_A");
        /**
         * The sort id the server gave this classification; null or 0 until it is synced.
         */
        public final static Property ExtIntA = new Property(5, Integer.class, "extIntA", false, "EXT_INT_A");
        /**
         * Ordinal 6; a new column would take ordinal 7 here and need matching entries in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property ExtIntB = new Property(6, Integer.class, "extIntB", false, "EXT_INT_B");
    }

    /**
     * Kept so attachEntity can hand the same session to each entity.
     */
    private DaoSession daoSession;


    public BookClassificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'classification' (...),
        // which does nothing when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'classification' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ADDED_DATE' INTEGER," + // 2: addedDate
                "'FIRST_LETTER' TEXT," + // 3: firstLetter
                "'EXT_STR_A' TEXT," + // 4: extStrA
                "'EXT_INT_A' INTEGER," + // 5: extIntA
                "'EXT_INT_B' INTEGER);"); // 6: extIntB
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'classification'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BookClassification entity) {
        // The statement is reused between rows, so old bindings are cleared first; any parameter
        // left unbound below is then written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Date addedDate = entity.getAddedDate();
        if (addedDate != null) {
            // Dates are stored as epoch milliseconds; readEntity turns them back into Date.
            stmt.bindLong(3, addedDate.getTime());
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }

        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(5, extStrA);
        }

        Integer extIntA = entity.getExtIntA();
        if (extIntA != null) {
            // Integer widens to long for bindLong and is read back with getInt, so values stay
            // within int range.
            stmt.bindLong(6, extIntA);
        }

        Integer extIntB = entity.getExtIntB();
        if (extIntB != null) {
            stmt.bindLong(7, extIntB);
        }
    }

    @Override
    protected void attachEntity(BookClassification entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, it receives this session through
        // __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, as in joined queries; the key
        // is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BookClassification readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getInt cannot return null
        // and a NULL column would otherwise not come back as null.
        BookClassification entity = new BookClassification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // addedDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstLetter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extStrA
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // extIntA
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // extIntB
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookClassification entity, int offset) {
        // Refills an existing object in the same column order instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddedDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setFirstLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtStrA(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtIntA(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setExtIntB(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BookClassification entity, long rowId) {
        // Copies the SQLite row id into the entity so the inserted object carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BookClassification entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
