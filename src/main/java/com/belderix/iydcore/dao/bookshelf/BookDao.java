/*
 * Maps Book entities to rows of the books table and back for greenDAO. createTable builds the
 * schema, and bindValues writes an entity's fields into a prepared statement by column position.
 * The two readEntity methods build or refill an entity from a cursor row that starts at a given
 * column offset. For this to work, the column order in the schema, Properties, bindValues and
 * readEntity must stay aligned. After an insert, the new row id is written back into the entity,
 * and attached entities receive the session. queryByClassificationId serves
 * BookClassification.getBooks with a query that is built once and then reused per thread.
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
 * DAO for table "books".
 */
public class BookDao extends AbstractDao<Book, Long> {

    public static final String TABLENAME = "books";

    /**
     * Properties of entity Book.<br/>
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity and is one less than the bind
         * index in bindValues, e.g. ClassificationId, ordinal 27, binds at index 28.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property BookName = new Property(3, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Detail = new Property(6, String.class, "detail", false, "DETAIL");
        public final static Property AddedDate = new Property(7, Date.class, "addedDate", false, "ADDED_DATE");
        public final static Property LastReadDate = new Property(8, Date.class, "lastReadDate", false, "LAST_READ_DATE");
        public final static Property AddedFrom = new Property(9, byte.class, "addedFrom", false, "ADDED_FROM");
        public final static Property ReadPercent = new Property(10, float.class, "readPercent", false, "READ_PERCENT");
        public final static Property ReadStatistics = new Property(11, String.class, "readStatistics", false, "READ_STATISTICS");
        public final static Property Downloaded = new Property(12, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property CoverUri = new Property(13, String.class, "coverUri", false, "COVER_URI");
        public final static Property CustomCoverUri = new Property(14, String.class, "customCoverUri", false, "CUSTOM_COVER_URI");
        public final static Property CustomName = new Property(15, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property FirstLetter = new Property(16, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property NewChapterCount = new Property(17, short.class, "newChapterCount", false, "NEW_CHAPTER_COUNT");
        public final static Property BookStars = new Property(18, float.class, "bookStars", false, "BOOK_STARS");
        public final static Property MyStars = new Property(19, float.class, "myStars", false, "MY_STARS");
        public final static Property MyComment = new Property(20, String.class, "myComment", false, "MY_COMMENT");
        public final static Property ExtStrA = new Property(21, String.class, "extStrA", false, "EXT_STR_A");
        public final static Property ExtIntA = new Property(22, Integer.class, "extIntA", false, "EXT_INT_A");
        public final static Property ExtLongA = new Property(23, Long.class, "extLongA", false, "EXT_LONG_A");
        public final static Property ExtDateA = new Property(24, Date.class, "extDateA", false, "EXT_DATE_A");
        public final static Property CmBookId = new Property(25, String.class, "cmBookId", false, "CM_BOOK_ID");
        public final static Property DownloadStatus = new Property(26, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property ClassificationId = new Property(27, long.class, "classificationId", false, "CLASSIFICATION_ID");
    }

    ;

    /**
     * Built on first use under this DAO's lock and reused afterwards. It holds a where clause with
     * one positional parameter.
     */
    private Query<Book> booksByClassificationQuery;
    /**
     * Kept so attachEntity can hand it to each Book it attaches.
     */
    private DaoSession daoSession;

    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the statement leaves an existing table untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns marked NOT NULL are exactly the ones bindValues binds without a null check.
        // Dates are stored as INTEGER epoch milliseconds and booleans as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'books' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BOOK_ID' TEXT," + // 1: bookId
                "'FILE_PATH' TEXT," + // 2: filePath
                "'BOOK_NAME' TEXT NOT NULL ," + // 3: bookName
                "'AUTHOR' TEXT," + // 4: author
                "'TYPE' INTEGER NOT NULL ," + // 5: type
                "'DETAIL' TEXT," + // 6: detail
                "'ADDED_DATE' INTEGER NOT NULL ," + // 7: addedDate
                "'LAST_READ_DATE' INTEGER," + // 8: lastReadDate
                "'ADDED_FROM' INTEGER NOT NULL ," + // 9: addedFrom
                "'READ_PERCENT' REAL NOT NULL ," + // 10: readPercent
                "'READ_STATISTICS' TEXT," + // 11: readStatistics
                "'DOWNLOADED' INTEGER NOT NULL ," + // 12: downloaded
                "'COVER_URI' TEXT," + // 13: coverUri
                "'CUSTOM_COVER_URI' TEXT," + // 14: customCoverUri
                "'CUSTOM_NAME' TEXT NOT NULL ," + // 15: customName
                "'FIRST_LETTER' TEXT NOT NULL ," + // 16: firstLetter
                "'NEW_CHAPTER_COUNT' INTEGER NOT NULL ," + // 17: newChapterCount
                "'BOOK_STARS' REAL NOT NULL ," + // 18: bookStars
                "'MY_STARS' REAL NOT NULL ," + // 19: myStars
                "'MY_COMMENT' TEXT," + // 20: myComment
                "'EXT_STR_A' TEXT," + // 21: extStrA
                "'EXT_INT_A' INTEGER," + // 22: extIntA
                "'EXT_LONG_A' INTEGER," + // 23: extLongA
                "'EXT_DATE_A' INTEGER," + // 24: extDateA
                "'CM_BOOK_ID' TEXT," + // 25: cmBookId
                "'DOWNLOAD_STATUS' TEXT," + // 26: downloadStatus
                "'CLASSIFICATION_ID' INTEGER NOT NULL );"); // 27: classificationId
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Book entity) {
        // The statement is reused across entities. Clearing it first makes a skipped null field
        // leave its slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT key on
            // insert.
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        // Bound without a check, yet Android's bindString throws IllegalArgumentException for
        // null. So bookName must be set, which matches its NOT NULL column.
        stmt.bindString(4, entity.getBookName());

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        stmt.bindLong(6, entity.getType());

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }
        // Stored as milliseconds since the epoch. A null addedDate throws NullPointerException
        // here.
        stmt.bindLong(8, entity.getAddedDate().getTime());

        Date lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindLong(9, lastReadDate.getTime());
        }
        // The byte is widened with its sign, so -56 is stored as -56 and the cast in readEntity
        // returns the same byte.
        stmt.bindLong(10, entity.getAddedFrom());
        stmt.bindDouble(11, entity.getReadPercent());

        String readStatistics = entity.getReadStatistics();
        if (readStatistics != null) {
            stmt.bindString(12, readStatistics);
        }
        // true is stored as 1 and false as 0. readEntity treats any nonzero value as true.
        stmt.bindLong(13, entity.getDownloaded() ? 1L : 0L);

        String coverUri = entity.getCoverUri();
        if (coverUri != null) {
            stmt.bindString(14, coverUri);
        }

        String customCoverUri = entity.getCustomCoverUri();
        if (customCoverUri != null) {
            stmt.bindString(15, customCoverUri);
        }
        // Like bookName, customName and firstLetter must be non-null, because bindString rejects
        // null.
        stmt.bindString(16, entity.getCustomName());
        stmt.bindString(17, entity.getFirstLetter());
        stmt.bindLong(18, entity.getNewChapterCount());
        stmt.bindDouble(19, entity.getBookStars());
        stmt.bindDouble(20, entity.getMyStars());

        String myComment = entity.getMyComment();
        if (myComment != null) {
            stmt.bindString(21, myComment);
        }

        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(22, extStrA);
        }

        Integer extIntA = entity.getExtIntA();
        if (extIntA != null) {
            stmt.bindLong(23, extIntA);
        }

        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            stmt.bindLong(24, extLongA);
        }

        Date extDateA = entity.getExtDateA();
        if (extDateA != null) {
            stmt.bindLong(25, extDateA.getTime());
        }

        String cmBookId = entity.getCmBookId();
        if (cmBookId != null) {
            stmt.bindString(26, cmBookId);
        }

        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(27, downloadStatus);
        }
        // Always bound; this is the column that queryByClassificationId filters on.
        stmt.bindLong(28, entity.getClassificationId());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(Book entity) {
        // The base class registers the entity first, and only then is this DAO's session handed to
        // the Book.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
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
    public Book readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong and getInt return 0 for
        // NULL; NOT NULL columns are read directly. Dates are rebuilt from epoch milliseconds, the
        // reverse of getTime in bindValues. addedFrom is read as a short and narrowed to a byte,
        // so a stored value outside -128..127 wraps, e.g. 200 becomes -56. downloaded is true for
        // any nonzero value. offset lets the row start after other columns in the cursor.
        Book entity = new Book( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
                cursor.getString(offset + 3), // bookName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
                cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detail
                new Date(cursor.getLong(offset + 7)), // addedDate
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // lastReadDate
                (byte) cursor.getShort(offset + 9), // addedFrom
                cursor.getFloat(offset + 10), // readPercent
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readStatistics
                cursor.getShort(offset + 12) != 0, // downloaded
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // coverUri
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customCoverUri
                cursor.getString(offset + 15), // customName
                cursor.getString(offset + 16), // firstLetter
                cursor.getShort(offset + 17), // newChapterCount
                cursor.getFloat(offset + 18), // bookStars
                cursor.getFloat(offset + 19), // myStars
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // myComment
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // extStrA
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // extIntA
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // extLongA
                cursor.isNull(offset + 24) ? null : new Date(cursor.getLong(offset + 24)), // extDateA
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cmBookId
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // downloadStatus
                cursor.getLong(offset + 27) // classificationId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Overwrites every field of an existing instance, id included, in the same column order as
        // the constructor call above. This lets a caller reuse an instance instead of creating a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookName(cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddedDate(new Date(cursor.getLong(offset + 7)));
        entity.setLastReadDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        // Same narrowing as in the other readEntity: a stored 200 comes back as -56.
        entity.setAddedFrom((byte) cursor.getShort(offset + 9));
        entity.setReadPercent(cursor.getFloat(offset + 10));
        entity.setReadStatistics(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any nonzero value reads as true.
        entity.setDownloaded(cursor.getShort(offset + 12) != 0);
        entity.setCoverUri(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCustomCoverUri(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCustomName(cursor.getString(offset + 15));
        entity.setFirstLetter(cursor.getString(offset + 16));
        entity.setNewChapterCount(cursor.getShort(offset + 17));
        entity.setBookStars(cursor.getFloat(offset + 18));
        entity.setMyStars(cursor.getFloat(offset + 19));
        entity.setMyComment(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtStrA(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtIntA(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setExtLongA(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setExtDateA(cursor.isNull(offset + 24) ? null : new Date(cursor.getLong(offset + 24)));
        entity.setCmBookId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDownloadStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setClassificationId(cursor.getLong(offset + 27));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Book entity, long rowId) {
        // Copies SQLite's new row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Book entity) {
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
        // Book instances are mutable. This lets the base class write the generated key back
        // through updateKeyAfterInsert and attach the entity after an insert.
        return true;
    }

    /**
     * Internal query to resolve the "books" to-many relationship of BookClassification.
     */
    public List<Book> queryByClassificationId(long classificationId) {
        // The lock ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (booksByClassificationQuery == null) {
                QueryBuilder<Book> queryBuilder = queryBuilder();
                // eq(null) only reserves the positional parameter. Its real value is supplied on
                // each call through setParameter(0, ...).
                queryBuilder.where(Properties.ClassificationId.eq(null));
                booksByClassificationQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query. Setting the parameter
        // therefore does not disturb the same query running on another thread.
        Query<Book> query = booksByClassificationQuery.forCurrentThread();
        query.setParameter(0, classificationId);
        // Returns every Book whose CLASSIFICATION_ID equals the argument, or an empty list when
        // none match.
        return query.list();
    }

}
