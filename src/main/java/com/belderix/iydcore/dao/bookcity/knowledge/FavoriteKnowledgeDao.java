/*
 * Maps FavoriteKnowledge2 objects to rows of the favoriteKnowledge SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable build or remove the table, and the Properties
 * list fixes each field's ordinal and column name. bindValues writes an entity into a prepared
 * statement, and the two readEntity methods rebuild one from a cursor row. All of them rely on one
 * column order, from _id at 0 to saveDate at 16, so a change in one place must be repeated in
 * every other. After an insert, the new row id is copied back into the entity.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "favoriteKnowledge".
 */
public class FavoriteKnowledgeDao extends AbstractDao<FavoriteKnowledge2, Long> {

    /**
     * This is the table name; it must stay equal to the quoted literal in the CREATE and DROP
     * statements below, which do not read this constant.
     */
    public static final String TABLENAME = "favoriteKnowledge";

    /**
     * Properties of entity FavoriteKnowledge2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name, and the ordinal equals the column's position in createTable and in cursor
         * rows. Only Id is the key, and it maps to the column _id, not to id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KId = new Property(1, String.class, "kId", false, "kId");
        public final static Property UserId = new Property(2, String.class, "userId", false, "userId");
        public final static Property UserLogo = new Property(3, String.class, "userLogo", false, "userLogo");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property Sort = new Property(5, String.class, "sort", false, "sort");
        public final static Property Cdate = new Property(6, String.class, "cdate", false, "cdate");
        public final static Property SourceUrl = new Property(7, String.class, "sourceUrl", false, "sourceUrl");
        public final static Property ZipUrl = new Property(8, String.class, "zipUrl", false, "zipUrl");
        public final static Property ImgUrl = new Property(9, String.class, "imgUrl", false, "imgUrl");
        public final static Property NickName = new Property(10, String.class, "nickName", false, "nickName");
        /**
         * Publish and Open are Integer in the entity and stored in INTEGER columns; they are bound
         * with bindLong and read back with getInt.
         */
        public final static Property Publish = new Property(11, Integer.class, "publish", false, "publish");
        public final static Property Open = new Property(12, Integer.class, "open", false, "open");
        public final static Property Title = new Property(13, String.class, "title", false, "title");
        public final static Property RichText = new Property(14, String.class, "richText", false, "richText");
        public final static Property PackageSize = new Property(15, String.class, "packageSize", false, "packageSize");
        /**
         * SaveDate has the last ordinal, 16, so a row has 17 columns and bindValues fills
         * statement slots 1 to 17.
         */
        public final static Property SaveDate = new Property(16, Long.class, "saveDate", false, "saveDate");
    }


    /**
     * Hands the configuration and session straight to AbstractDao; nothing else is set up here.
     */
    public FavoriteKnowledgeDao(DaoConfig config, KnowledgeDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS
        // 'favoriteKnowledge' (...) and does nothing when the table is already present; with
        // false, SQLite raises an error on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // id from SQLite, and the ids of deleted rows are not reused. The other columns have no
        // NOT NULL or UNIQUE constraint, so nulls and repeated kId values are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "'favoriteKnowledge' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'kId' TEXT," + // 1: kId
                "'userId' TEXT," + // 2: userId
                "'userLogo' TEXT," + // 3: userLogo
                "'content' TEXT," + // 4: content
                "'sort' TEXT," + // 5: sort
                "'cdate' TEXT," + // 6: cdate
                "'sourceUrl' TEXT," + // 7: sourceUrl
                "'zipUrl' TEXT," + // 8: zipUrl
                "'imgUrl' TEXT," + // 9: imgUrl
                "'nickName' TEXT," + // 10: nickName
                "'publish' INTEGER," + // 11: publish
                "'open' INTEGER," + // 12: open
                "'title' TEXT," + // 13: title
                "'richText' TEXT," + // 14: richText
                "'packageSize' TEXT," + // 15: packageSize
                "'saveDate' INTEGER);"); // 16: saveDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails in SQLite; with true, the
        // statement is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'favoriteKnowledge'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteKnowledge2 entity) {
        // The statement is reused across entities, so old values are cleared first; any field
        // skipped below because it is null is then written as NULL, not as a leftover from the
        // previous entity.
        stmt.clearBindings();

        // Slot numbers are the property ordinal plus one, because SQLite bind indexes start at 1:
        // id at ordinal 0 goes to slot 1, and saveDate at 16 goes to slot 17.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so on insert the AUTOINCREMENT key chooses the id;
            // a non-null id is written as it is.
            stmt.bindLong(1, id);
        }

        String kId = entity.getKId();
        if (kId != null) {
            stmt.bindString(2, kId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(4, userLogo);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(6, sort);
        }

        String cdate = entity.getCdate();
        if (cdate != null) {
            stmt.bindString(7, cdate);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(8, sourceUrl);
        }

        String zipUrl = entity.getZipUrl();
        if (zipUrl != null) {
            stmt.bindString(9, zipUrl);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(10, imgUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(11, nickName);
        }

        // The Integer is widened to long for bindLong; publish 1, for example, is stored as the
        // integer 1.
        Integer publish = entity.getPublish();
        if (publish != null) {
            stmt.bindLong(12, publish);
        }

        Integer open = entity.getOpen();
        if (open != null) {
            stmt.bindLong(13, open);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String richText = entity.getRichText();
        if (richText != null) {
            stmt.bindString(15, richText);
        }

        String packageSize = entity.getPackageSize();
        if (packageSize != null) {
            stmt.bindString(16, packageSize);
        }

        // Example: an entity whose only non-null fields are title and saveDate binds slots 14 and
        // 17, and the other fifteen columns are stored as NULL.
        Long saveDate = entity.getSaveDate();
        if (saveDate != null) {
            stmt.bindLong(17, saveDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor. A
        // NULL _id gives null, because the Cursor contract leaves getLong's result on NULL
        // undefined.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FavoriteKnowledge2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 17 consecutive cursor columns starting at offset, in
        // constructor argument order. offset is 0 for a plain row; if these columns begin at
        // position 5 of a wider row, saveDate comes from column 21. Each column is checked with
        // isNull first, so a SQL NULL becomes a Java null.
        FavoriteKnowledge2 entity = new FavoriteKnowledge2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userLogo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sourceUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zipUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickName
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // publish
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // open
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // richText
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // packageSize
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // saveDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavoriteKnowledge2 entity, int offset) {
        // Overwrites every field of an existing entity with the row at the same offsets used
        // above; a NULL column sets its field to null, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSourceUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZipUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublish(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setOpen(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRichText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPackageSize(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSaveDate(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FavoriteKnowledge2 entity, long rowId) {
        // Copies the id that the insert produced into the entity and also returns it as the key;
        // for example, rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FavoriteKnowledge2 entity) {
        // A null entity gives a null key instead of throwing, and an entity whose id is still null
        // also gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that entities of this class can be changed in place, which the
        // copy of the row id into the entity after insert relies on.
        return true;
    }

}
