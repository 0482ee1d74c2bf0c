/*
 * Maps AmusementDownloadFile to the SQLite table amusementdownloadfile through greenDAO's
 * AbstractDao. The property ordinals, the column list in createTable, the parameter indexes in
 * bindValues and the cursor offsets in readEntity all follow one order. Ordinal n is parameter n +
 * 1 and cursor column offset + n. After an insert, updateKeyAfterInsert stores the row id on the
 * entity.
 */
package com.belderix.iydcore.dao.amusement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belderix.iydcore.dao.bookshelf.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "amusementdownloadfile".
 */
public class AmusementDownloadFileDao extends AbstractDao<AmusementDownloadFile, Long> {

    public static final String TABLENAME = "amusementdownloadfile";

    /**
     * Properties of entity AmusementDownloadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, column _id, is the primary key, and the other ordinals follow the entity's
         * field order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResId = new Property(1, String.class, "resId", false, "RES_ID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property PackageName = new Property(3, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property DownloadUrl = new Property(5, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        /**
         * Size uses the primitive long type, matching its NOT NULL column.
         */
        public final static Property Size = new Property(6, long.class, "size", false, "SIZE");
        public final static Property FileVersion = new Property(7, String.class, "fileVersion", false, "FILE_VERSION");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property ExtStrA = new Property(10, String.class, "extStrA", false, "EXT_STR_A");
    }


    public AmusementDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the create fails if the table already exists; with true it leaves
        // an existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SIZE is the only NOT NULL column apart from the key, and AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'amusementdownloadfile' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'RES_ID' TEXT," + // 1: resId
                "'FILE_NAME' TEXT," + // 2: fileName
                "'PACKAGE_NAME' TEXT," + // 3: packageName
                "'ICON_URL' TEXT," + // 4: iconUrl
                "'DOWNLOAD_URL' TEXT," + // 5: downloadUrl
                "'SIZE' INTEGER NOT NULL ," + // 6: size
                "'FILE_VERSION' TEXT," + // 7: fileVersion
                "'SOURCE' TEXT," + // 8: source
                "'STATE' INTEGER," + // 9: state
                "'EXT_STR_A' TEXT);"); // 10: extStrA
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true avoids an error when the table is missing; the drop deletes every stored
        // download record.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'amusementdownloadfile'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AmusementDownloadFile entity) {
        // Clearing first is what makes skipped null fields bind NULL; without it a reused
        // statement would keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds NULL, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resId = entity.getResId();
        if (resId != null) {
            stmt.bindString(2, resId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(6, downloadUrl);
        }
        // Size is bound every time, even when it is 0, because it cannot be null.
        stmt.bindLong(7, entity.getSize());

        String fileVersion = entity.getFileVersion();
        if (fileVersion != null) {
            stmt.bindString(8, fileVersion);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }

        Integer state = entity.getState();
        if (state != null) {
            // state widens from int to long for binding.
            stmt.bindLong(10, state);
        }

        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            // Index 11 is the last parameter: ordinal 10 plus one.
            stmt.bindString(11, extStrA);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key, and NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AmusementDownloadFile readEntity(Cursor cursor, int offset) {
        // offset lets these columns start anywhere in the row. Nullable columns are tested with
        // isNull because getInt and getLong cannot return null, while size at offset + 6 is read
        // directly. For example, a row with STATE NULL gives state null rather than 0.
        AmusementDownloadFile entity = new AmusementDownloadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadUrl
            cursor.getLong(offset + 6), // size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileVersion
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // extStrA
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AmusementDownloadFile entity, int offset) {
        // Uses the same offsets and checks as above but writes into an existing entity; every
        // field, including id, is replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPackageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getLong(offset + 6));
        entity.setFileVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setExtStrA(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AmusementDownloadFile entity, long rowId) {
        // Stores the new row id on the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AmusementDownloadFile entity) {
        // A null entity and an entity not yet inserted both give a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Marks rows of this type as updatable.
        return true;
    }

}
