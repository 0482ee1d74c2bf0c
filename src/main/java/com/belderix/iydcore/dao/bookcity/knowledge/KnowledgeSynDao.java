/*
 * Maps SynKnowledge entities to the synKnowledge table through greenDAO's AbstractDao: an
 * autoincrement _id key, then kId, state and date as text. KnowledgeDaoMaster calls the static
 * createTable and dropTable. AbstractDao calls readEntity, bindValues and the key methods to turn
 * cursor rows into entities and entities into statement bindings. All of them share one column
 * order: indexes 0 to 3 in Properties, cursor offset plus 0 to 3, and bind positions 1 to 4.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class KnowledgeSynDao extends AbstractDao<SynKnowledge, Long> {

    public static final String TABLENAME = "synKnowledge";

    private KnowledgeDaoSession daoSession;


    public KnowledgeSynDao(DaoConfig config, KnowledgeDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS the statement does nothing when the table already exists. Without it,
        // creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'kId' TEXT  ," + // 1: kId
                "'state' TEXT ," + // 2: state
                "'date' TEXT   " + // 3: date
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }


    /**
     * Properties of entity SynKnowledge.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal and column name here must match the CREATE TABLE order and the indexes that
         * readEntity and bindValues use.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property kIdProperty = new Property(1, String.class, "kId", false, "kId");
        public final static Property stateProperty = new Property(2, String.class, "state", false, "state");
        public final static Property dateProperty = new Property(3, String.class, "date", false, "date");
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected SynKnowledge readEntity(Cursor cursor, int offset) {
        // offset lets the entity start partway through a wider cursor row. NULL columns become
        // null fields, not 0 or empty text.
        SynKnowledge entity = new SynKnowledge(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // state
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // date
        );
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected void readEntity(Cursor cursor, SynKnowledge entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SynKnowledge entity) {
        // Clearing matters because null fields are skipped below. Otherwise a reused statement
        // would keep the previous entity's value at that position; after clearing, that position
        // binds as NULL instead.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL on insert, so SQLite assigns the next key, which
        // updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String kId = entity.getKId();
        if (kId != null) {
            stmt.bindString(2, kId);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(3, state);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(SynKnowledge entity, long rowId) {
        // Writes the new rowId into the entity, so the entity carries its key after insert.
        // Because _id is an INTEGER PRIMARY KEY, the rowId equals _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SynKnowledge entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
