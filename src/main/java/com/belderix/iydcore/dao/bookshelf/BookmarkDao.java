/*
 * Maps Bookmark2 objects to rows of the bookmark table for greenDAO's AbstractDao and serves the
 * to-many query that Book.getBookmarkList relies on. Nineteen columns keep one order across the
 * Properties ordinals, the CREATE TABLE list and the cursor offsets, and bindValues uses each
 * ordinal plus one because SQLite parameters count from 1. The base class calls bindValues for
 * writes, readEntity and readKey for reads, updateKeyAfterInsert after inserts, and attachEntity
 * to give entities the session their getBook call needs. _queryBook_BookmarkList builds its query
 * once and reuses it per thread.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "bookmark".
 */
public class BookmarkDao extends AbstractDao<Bookmark2, Long> {

    public static final String TABLENAME = "bookmark";

    /**
     * Properties of entity Bookmark2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the autoincrement key _id; readKey reads it at the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The _id of the book in "books", not the server book id.
         */
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(2, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * 0 reading position, 1 bookmark, 2 note.
         */
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property SelectStartPos = new Property(5, String.class, "selectStartPos", false, "SELECT_START_POS");
        public final static Property SelectEndPos = new Property(6, String.class, "selectEndPos", false, "SELECT_END_POS");
        /**
         * Declared Float but stored in a REAL column; bindValues widens it with bindDouble and
         * readEntity narrows it back with getFloat.
         */
        public final static Property Percent = new Property(7, Float.class, "percent", false, "PERCENT");
        public final static Property Label = new Property(8, String.class, "label", false, "LABEL");
        public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Style = new Property(12, String.class, "style", false, "STYLE");
        public final static Property ColorHex = new Property(13, String.class, "colorHex", false, "COLOR_HEX");
        public final static Property Keyword = new Property(14, String.class, "keyword", false, "KEYWORD");
        public final static Property ServerId = new Property(15, String.class, "serverId", false, "SERVER_ID");
        /**
         * The Date is stored as epoch milliseconds in an INTEGER column, while UPDATE_TIME below
         * is plain TEXT with no conversion.
         */
        public final static Property CreateTime = new Property(16, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(17, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Last ordinal, 18, bound as statement parameter 19; a new column would take ordinal 19
         * and parameter 20, with matching changes in createTable and both readEntity methods.
         */
        public final static Property SortOrder = new Property(18, Integer.class, "sortOrder", false, "SORT_ORDER");
    }

    /**
     * Handed to every entity in attachEntity, so their getBook calls share this session.
     */
    private DaoSession daoSession;
    /**
     * Built lazily on first use and then reused; guarded by synchronizing on this DAO.
     */
    private Query<Bookmark2> book_BookmarkListQuery;


    public BookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'bookmark' (...), which
        // leaves an existing table and its rows alone; with false it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'bookmark' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BOOK_ID' INTEGER," + // 1: bookId
                "'CHAPTER_ID' TEXT," + // 2: chapterId
                "'CHAPTER_NAME' TEXT," + // 3: chapterName
                "'TYPE' INTEGER," + // 4: type
                "'SELECT_START_POS' TEXT," + // 5: selectStartPos
                "'SELECT_END_POS' TEXT," + // 6: selectEndPos
                "'PERCENT' REAL," + // 7: percent
                "'LABEL' TEXT," + // 8: label
                "'NOTE' TEXT," + // 9: note
                "'CONTENT' TEXT," + // 10: content
                "'REMARK' TEXT," + // 11: remark
                "'STYLE' TEXT," + // 12: style
                "'COLOR_HEX' TEXT," + // 13: colorHex
                "'KEYWORD' TEXT," + // 14: keyword
                "'SERVER_ID' TEXT," + // 15: serverId
                "'CREATE_TIME' INTEGER," + // 16: createTime
                "'UPDATE_TIME' TEXT," + // 17: updateTime
                "'SORT_ORDER' INTEGER);"); // 18: sortOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error; either way the
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'bookmark'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Bookmark2 entity) {
        // The statement is reused across rows, so earlier bindings are cleared; every field
        // skipped below for being null is then written as NULL rather than keeping the previous
        // row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns the next key, which
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long bookId = entity.getBookId();
        if (bookId != null) {
            // Stored as a plain INTEGER with no foreign key, so removing a book does not remove
            // its rows here.
            stmt.bindLong(2, bookId);
        }

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(3, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Integer values widen to long for bindLong; readEntity reads them back with getInt.
            stmt.bindLong(5, type);
        }

        String selectStartPos = entity.getSelectStartPos();
        if (selectStartPos != null) {
            stmt.bindString(6, selectStartPos);
        }

        String selectEndPos = entity.getSelectEndPos();
        if (selectEndPos != null) {
            stmt.bindString(7, selectEndPos);
        }

        Float percent = entity.getPercent();
        if (percent != null) {
            stmt.bindDouble(8, percent);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }

        String style = entity.getStyle();
        if (style != null) {
            stmt.bindString(13, style);
        }

        String colorHex = entity.getColorHex();
        if (colorHex != null) {
            stmt.bindString(14, colorHex);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(15, keyword);
        }

        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(16, serverId);
        }

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // getTime gives milliseconds since the epoch; readEntity wraps the long back in a
            // Date.
            stmt.bindLong(17, createTime.getTime());
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(19, sortOrder);
        }
    }

    @Override
    protected void attachEntity(Bookmark2 entity) {
        super.attachEntity(entity);
        // Runs after the base class attach so the entity can resolve getBook through this session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset, which is nonzero when
        // the columns follow another entity's in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Bookmark2 readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull first because getLong, getInt and getFloat return
        // primitives, so a NULL column would otherwise not come back as null.
        Bookmark2 entity = new Bookmark2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectStartPos
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // selectEndPos
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // percent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // label
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // note
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // content
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // style
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // colorHex
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // keyword
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // serverId
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // createTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // sortOrder
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Bookmark2 entity, int offset) {
        // Same mapping as the constructor form above but refills a given object; both must change
        // together when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSelectStartPos(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelectEndPos(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPercent(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStyle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColorHex(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKeyword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServerId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateTime(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSortOrder(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Bookmark2 entity, long rowId) {
        // Copies SQLite's row id into the entity; for an INTEGER PRIMARY KEY the row id is the _id
        // value itself.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Bookmark2 entity) {
        if (entity != null) {
            // Returns null both for a null entity and for an entity not yet inserted.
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

    /** Internal query to resolve the "bookmarkList" to-many relationship of Book. */
    public List<Bookmark2> _queryBook_BookmarkList(Long bookId) {
        // The lock makes sure only one thread builds the shared query; two threads arriving
        // together would otherwise both build and assign it.
        synchronized (this) {
            if (book_BookmarkListQuery == null) {
                QueryBuilder<Bookmark2> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, replaced by setParameter on
                // every call.
                queryBuilder.where(Properties.BookId.eq(null));
                book_BookmarkListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here does not change a copy another thread is running.
        Query<Bookmark2> query = book_BookmarkListQuery.forCurrentThread();
        // Parameter 0 takes the Book's _id, so bookId 7 lists the rows whose BOOK_ID is 7, in no
        // declared order because the query sets none.
        query.setParameter(0, bookId);
        // Returns a list of all matching rows, which Book.getBookmarkList then caches.
        return query.list();
    }

}
