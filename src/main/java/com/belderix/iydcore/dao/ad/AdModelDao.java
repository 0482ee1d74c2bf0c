/*
 * Maps AdModel to the SQLite table admodel through greenDAO's AbstractDao. Properties,
 * createTable, bindValues and readEntity all rely on one fixed column order: property ordinal n is
 * cursor column offset + n and statement parameter n + 1. bindValues turns an entity into insert
 * or update parameters, and the readEntity methods rebuild or refill an entity from a cursor row.
 * updateKeyAfterInsert writes the new row id back so later updates and deletes can find the row.
 */
package com.belderix.iydcore.dao.ad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belderix.iydcore.dao.bookshelf.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "admodel".
 */
public class AdModelDao extends AbstractDao<AdModel, Long> {

    /**
     * The create and drop statements repeat this table name literally, so a rename must change all
     * three places.
     */
    public static final String TABLENAME = "admodel";

    /**
     * Properties of entity AdModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the _id column; the true flag marks it as the
         * key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal must match the column's position in createTable and the offsets in
         * readEntity, so a new column has to be added at the same index everywhere.
         */
        public final static Property AdId = new Property(1, int.class, "adId", false, "AD_ID");
        public final static Property AdName = new Property(2, String.class, "adName", false, "AD_NAME");
        public final static Property Cdate = new Property(3, String.class, "cdate", false, "CDATE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Expiredate = new Property(5, String.class, "expiredate", false, "EXPIREDATE");
        public final static Property Close = new Property(6, Integer.class, "close", false, "CLOSE");
        public final static Property Skip = new Property(7, Integer.class, "skip", false, "SKIP");
        public final static Property Action = new Property(8, String.class, "action", false, "ACTION");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Position = new Property(10, String.class, "position", false, "POSITION");
        public final static Property AdUrl = new Property(11, String.class, "adUrl", false, "AD_URL");
        public final static Property ResId = new Property(12, String.class, "resId", false, "RES_ID");
        public final static Property Staytime = new Property(13, String.class, "staytime", false, "STAYTIME");
        public final static Property Download_url = new Property(14, String.class, "download_url", false, "DOWNLOAD_URL");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property Target_url = new Property(16, String.class, "target_url", false, "TARGET_URL");
        public final static Property ExtStrA = new Property(17, String.class, "extStrA", false, "EXT_STR_A");
        public final static Property ExtStrB = new Property(18, String.class, "extStrB", false, "EXT_STR_B");
        public final static Property ExtLongA = new Property(19, Long.class, "extLongA", false, "EXT_LONG_A");
    }


    /**
     * Passes the config and the owning session on to AbstractDao unchanged.
     */
    public AdModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'admodel' (...) and
        // leaves an existing table alone; with false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. AD_ID is
        // declared NOT NULL to match the primitive adId, and every other non-key column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'admodel' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'AD_ID' INTEGER NOT NULL ," + // 1: adId
                "'AD_NAME' TEXT," + // 2: adName
                "'CDATE' TEXT," + // 3: cdate
                "'STATUS' INTEGER," + // 4: status
                "'EXPIREDATE' TEXT," + // 5: expiredate
                "'CLOSE' INTEGER," + // 6: close
                "'SKIP' INTEGER," + // 7: skip
                "'ACTION' TEXT," + // 8: action
                "'TYPE' TEXT," + // 9: type
                "'POSITION' TEXT," + // 10: position
                "'AD_URL' TEXT," + // 11: adUrl
                "'RES_ID' TEXT," + // 12: resId
                "'STAYTIME' TEXT," + // 13: staytime
                "'DOWNLOAD_URL' TEXT," + // 14: download_url
                "'DESCRIPTION' TEXT," + // 15: description
                "'TARGET_URL' TEXT," + // 16: target_url
                "'EXT_STR_A' TEXT," + // 17: extStrA
                "'EXT_STR_B' TEXT," + // 18: extStrB
                "'EXT_LONG_A' INTEGER);"); // 19: extLongA
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; dropping the table removes every
        // stored ad.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'admodel'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdModel entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then simply skipped, and its parameter stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds NULL, which lets SQLite assign the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // adId is primitive, so it is bound unconditionally.
        stmt.bindLong(2, entity.getAdId());

        // For an ad with id null, adId 42 and only adName set to "x", the parameters are 1 NULL, 2
        // 42, 3 'x', and 4 to 20 NULL.
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(3, adName);
        }

        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(4, cdate);
        }

        Integer status = entity.getStatus();
        // Integer values are bound with bindLong; the int widens to long without loss.
        if (status != null) {
            stmt.bindLong(5, status);
        }

        String expiredate = entity.getExpiredate();
        if (expiredate != null) {
            stmt.bindString(6, expiredate);
        }

        Integer close = entity.getClose();
        if (close != null) {
            stmt.bindLong(7, close);
        }

        Integer skip = entity.getSkip();
        if (skip != null) {
            stmt.bindLong(8, skip);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(9, action);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }

        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(12, adUrl);
        }

        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(13, resId);
        }

        String staytime = entity.getStaytime();
        if (staytime != null) {
            stmt.bindString(14, staytime);
        }

        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(15, download_url);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }

        String target_url = entity.getTarget_url();
        if (target_url != null) {
            stmt.bindString(17, target_url);
        }

        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(18, extStrA);
        }

        String extStrB = entity.getExtStrB();
        if (extStrB != null) {
            stmt.bindString(19, extStrB);
        }

        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            // Parameter 20 is the last column, EXT_LONG_A; each parameter index is the property
            // ordinal plus one.
            stmt.bindLong(20, extLongA);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0, and a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AdModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when they follow other columns. Each nullable column is checked with isNull first,
        // because getInt and getLong cannot return null. adId is read without a check because its
        // column is NOT NULL.
        AdModel entity = new AdModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // adId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expiredate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // close
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // skip
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // action
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // position
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // staytime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // download_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // target_url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extStrA
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // extStrB
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // extLongA
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdModel entity, int offset) {
        // Refills an existing instance instead of creating one, using the same offsets and null
        // checks as the constructor path; every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // adId is the one field set without an isNull check, because its column is NOT NULL.
        entity.setAdId(cursor.getInt(offset + 1));
        entity.setAdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCdate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExpiredate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClose(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSkip(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStaytime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownload_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTarget_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtStrA(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtStrB(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExtLongA(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdModel entity, long rowId) {
        // Called after an insert with SQLite's row id, and storing it on the entity lets later
        // update and delete calls find the row. For example, the first insert into a new table
        // gives row id 1, so id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AdModel entity) {
        // A null entity yields a null key instead of throwing, and an entity not yet inserted also
        // yields null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable in AbstractDao.
        return true;
    }

}
