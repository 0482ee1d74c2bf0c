/*
 * Maps BookOrder entities to rows of the bookorder table and back. createTable defines eleven
 * columns. bindValues writes fields into a prepared statement at the property ordinal plus one,
 * and the two readEntity methods build or refill an entity from a cursor at a column offset, so
 * all of them must follow the schema's column order. Unlike BookDao, this DAO keeps no session
 * reference and passes nothing to its entities. After an insert, the generated row id is copied
 * into the entity.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "bookorder".
 */
public class BookOrderDao extends AbstractDao<BookOrder, Long> {

    public static final String TABLENAME = "bookorder";

    /**
     * Properties of entity BookOrder.<br/>
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 10 and match the cursor offsets in readEntity. Bind indices are
         * one higher, e.g. ExtLongB, ordinal 10, binds at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemId = new Property(1, long.class, "itemId", false, "ITEM_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Order = new Property(3, Long.class, "order", false, "ORDER");
        public final static Property OrderReader = new Property(4, Long.class, "orderReader", false, "ORDER_READER");
        public final static Property OrderDate = new Property(5, Long.class, "orderDate", false, "ORDER_DATE");
        public final static Property ExtStrA = new Property(6, String.class, "extStrA", false, "EXT_STR_A");
        public final static Property ExtStrB = new Property(7, String.class, "extStrB", false, "EXT_STR_B");
        public final static Property ExtIntA = new Property(8, Integer.class, "extIntA", false, "EXT_INT_A");
        public final static Property ExtLongA = new Property(9, Long.class, "extLongA", false, "EXT_LONG_A");
        public final static Property ExtLongB = new Property(10, Long.class, "extLongB", false, "EXT_LONG_B");
    }

    ;


    public BookOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, creating the table a
        // second time fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Identifiers are double-quoted, which lets the SQL keyword ORDER be used as a column
        // name. Apart from the key, ITEM_ID, TYPE and ORDER are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"bookorder\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 1: itemId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ORDER\" INTEGER NOT NULL ," + // 3: order
                "\"ORDER_READER\" INTEGER," + // 4: orderReader
                "\"ORDER_DATE\" INTEGER," + // 5: orderDate
                "\"EXT_STR_A\" TEXT," + // 6: extStrA
                "\"EXT_STR_B\" TEXT," + // 7: extStrB
                "\"EXT_INT_A\" INTEGER," + // 8: extIntA
                "\"EXT_LONG_A\" INTEGER," + // 9: extLongA
                "\"EXT_LONG_B\" INTEGER);"); // 10: extLongB
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BookOrder entity) {
        // Cleared first so the nullable fields skipped below stay NULL instead of keeping the
        // previous entity's bindings.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three NOT NULL columns are always bound, with no null check.
        stmt.bindLong(2, entity.getItemId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getOrder());

        // Each nullable column from here on is bound only when its value is set, and is left NULL
        // otherwise.
        Long orderReader = entity.getOrderReader();
        if (orderReader != null) {
            stmt.bindLong(5, orderReader);
        }

        Long orderDate = entity.getOrderDate();
        if (orderDate != null) {
            stmt.bindLong(6, orderDate);
        }

        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(7, extStrA);
        }

        String extStrB = entity.getExtStrB();
        if (extStrB != null) {
            stmt.bindString(8, extStrB);
        }

        Integer extIntA = entity.getExtIntA();
        if (extIntA != null) {
            stmt.bindLong(9, extIntA);
        }

        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            stmt.bindLong(10, extLongA);
        }

        Long extLongB = entity.getExtLongB();
        if (extLongB != null) {
            stmt.bindLong(11, extLongB);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 holds _id. A NULL key returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookOrder readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns itemId, type and order are read directly. The other columns check
        // isNull first, so a missing value becomes null instead of 0.
        BookOrder entity = new BookOrder( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // itemId
                cursor.getInt(offset + 2), // type
                cursor.getLong(offset + 3), // order
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // orderReader
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // orderDate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extStrA
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extStrB
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // extIntA
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // extLongA
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // extLongB
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BookOrder entity, int offset) {
        // Refills an existing instance field by field, id included, in the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setOrder(cursor.getLong(offset + 3));
        entity.setOrderReader(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrderDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setExtStrA(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtStrB(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtIntA(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setExtLongA(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setExtLongB(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BookOrder entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BookOrder entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // BookOrder instances are mutable, so the base class may write the generated key back
        // through updateKeyAfterInsert.
        return true;
    }

}
