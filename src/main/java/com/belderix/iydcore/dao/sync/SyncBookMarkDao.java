package com.belderix.iydcore.dao.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belderix.iydcore.dao.bookshelf.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "syncbookmark".
 */
public class SyncBookMarkDao extends AbstractDao<SyncRecord, Long> {

    public static final String TABLENAME = "syncbookmark";

    /**
     * Properties of entity SyncRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property Comment = new Property(4, String.class, "comment", false, "COMMENT");
        /**
         * The record type, kept in the entity's chapterVersion: 100 note, 101 bookmark, 102 reading
         * position.
         */
        public final static Property Type = new Property(5, Long.class, "chapterVersion", false, "TYPE");
        public final static Property Action = new Property(6, String.class, "action", false, "ACTION");
        public final static Property ChapterId = new Property(7, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property LocalVersion = new Property(9, Long.class, "localVersion", false, "LOCAL_VERSION");
        public final static Property ResourceHash = new Property(10, String.class, "resourceHash", false, "RESOURCE_HASH");
        public final static Property SyncTime = new Property(11, Long.class, "syncTime", false, "SYNC_TIME");
        public final static Property ServerId = new Property(12, String.class, "serverId", false, "SERVER_ID");
        public final static Property Percent = new Property(13, Float.class, "percent", false, "PERCENT");
    }


    public SyncBookMarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'syncbookmark' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BOOK_ID' TEXT," + // 1: bookId
                "'RESOURCE_NAME' TEXT," + // 2: resourceName
                "'RESOURCE_TYPE' TEXT," + // 3: resourceType
                "'COMMENT' TEXT," + // 4: comment
                "'TYPE' INTEGER," + // 5: chapterVersion
                "'ACTION' TEXT," + // 6: action
                "'CHAPTER_ID' TEXT," + // 7: chapterId
                "'CHAPTER_NAME' TEXT," + // 8: chapterName
                "'LOCAL_VERSION' INTEGER," + // 9: localVersion
                "'RESOURCE_HASH' TEXT," + // 10: resourceHash
                "'SYNC_TIME' INTEGER," + // 11: syncTime
                "'SERVER_ID' TEXT," + // 12: serverId
                "'PERCENT' REAL);"); // 13: percent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'syncbookmark'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }

        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(5, comment);
        }

        Long chapterVersion = entity.getChapterVersion();
        if (chapterVersion != null) {
            stmt.bindLong(6, chapterVersion);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(8, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }

        Long localVersion = entity.getLocalVersion();
        if (localVersion != null) {
            stmt.bindLong(10, localVersion);
        }

        String resourceHash = entity.getResourceHash();
        if (resourceHash != null) {
            stmt.bindString(11, resourceHash);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(12, syncTime);
        }

        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(13, serverId);
        }

        Float percent = entity.getPercent();
        if (percent != null) {
            // As the text DelBookmarkAction matches it by; the column stores the number that text reads.
            stmt.bindString(14, String.valueOf(percent));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SyncRecord readEntity(Cursor cursor, int offset) {
        SyncRecord entity = new SyncRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // chapterVersion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // action
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapterId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterName
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // localVersion
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resourceHash
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // syncTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serverId
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13) // percent
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterVersion(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalVersion(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setResourceHash(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSyncTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setServerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPercent(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SyncRecord entity) {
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
