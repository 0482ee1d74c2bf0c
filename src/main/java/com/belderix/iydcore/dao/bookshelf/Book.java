/*
 * Holds one shelf book: the stored values in constructor order, a few values set only through
 * setters, and a lazily loaded list of its Bookmark2 rows. The DAO side injects a DaoSession
 * through __setDaoSession. getBookmarkList needs that session to ask BookmarkDao for the rows
 * whose BOOK_ID equals this book's id, and then caches them. Everything else is plain get and set
 * with no checks, so ranges and nullability come only from the Java type of each field.
 */
package com.belderix.iydcore.dao.bookshelf;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "books".
 */
public class Book {

    /**
     * Row key, boxed so a new book can carry null; getBookmarkList passes it as the BOOK_ID to
     * match, so bookmarks only attach to a book once it has a key.
     */
    private Long id;
    private String bookId;
    private String filePath;
    private String bookName;
    private String author;
    /**
     * Primitive, so a book made with the no-argument constructor reads 0 here, as do the other
     * primitive fields, while downloaded reads false.
     */
    private int type;
    private String detail;
    private Date addedDate;
    private Date lastReadDate;
    /**
     * A byte holds only -128 to 127; a caller casting a larger int gets it wrapped, so (byte) 200
     * stores -56.
     */
    private byte addedFrom;
    /**
     * Float with no range check; the setter stores whatever is passed.
     */
    private float readPercent;
    private String readStatistics;
    private boolean downloaded;
    private String coverUri;
    private String customCoverUri;
    private String customName;
    private String firstLetter;
    /**
     * A short caps at 32767; casting a larger count wraps it, so (short) 40000 stores -25536.
     */
    private short newChapterCount;
    private float bookStars;
    private float myStars;
    private String myComment;
    /**
     * The ext fields are boxed and may be null, unlike the primitives above them.
     */
    private String extStrA;
    private Integer extIntA;
    private Long extLongA;
    private Date extDateA;
    private String cmBookId;
    private String downloadStatus;
    /**
     * Primitive long, so a book never has a null classification id; 0 is what the no-argument
     * constructor leaves.
     */
    private long classificationId;
    /**
     * The fields from here on have no column in "books": they are filled from the
     * server for display and are not stored.
     */
    private String incipit;
    private String bookSummary;
    private String bookRecommendReason;
    private String lastChapterName;
    private String lastUpdateTime;
    /**
     * Loaded lazily by getBookmarkList.
     */
    private List<Bookmark2> bookmarkList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /**
     * Leaves every field at its Java default: object fields null, numbers 0, downloaded false and
     * no session, so getBookmarkList throws until __setDaoSession is called.
     */
    public Book() {
    }

    /**
     * Takes the 28 stored values in field order; the five display strings, the bookmark list and
     * the session stay null, so a book built this way has no session either.
     */
    public Book(Long id, String bookId, String filePath, String bookName, String author, int type, String detail, Date addedDate, Date lastReadDate, byte addedFrom, float readPercent, String readStatistics, boolean downloaded, String coverUri, String customCoverUri, String customName, String firstLetter, short newChapterCount, float bookStars, float myStars, String myComment, String extStrA, Integer extIntA, Long extLongA, Date extDateA, String cmBookId, String downloadStatus, long classificationId) {
        this.id = id;
        this.bookId = bookId;
        this.filePath = filePath;
        this.bookName = bookName;
        this.author = author;
        this.type = type;
        this.detail = detail;
        this.addedDate = addedDate;
        this.lastReadDate = lastReadDate;
        this.addedFrom = addedFrom;
        this.readPercent = readPercent;
        this.readStatistics = readStatistics;
        this.downloaded = downloaded;
        this.coverUri = coverUri;
        this.customCoverUri = customCoverUri;
        this.customName = customName;
        this.firstLetter = firstLetter;
        this.newChapterCount = newChapterCount;
        this.bookStars = bookStars;
        this.myStars = myStars;
        this.myComment = myComment;
        this.extStrA = extStrA;
        this.extIntA = extIntA;
        this.extLongA = extLongA;
        this.extDateA = extDateA;
        this.cmBookId = cmBookId;
        this.downloadStatus = downloadStatus;
        this.classificationId = classificationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The field is transient, so Java serialization drops it and a deserialized book is
        // detached again.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public Date getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(Date lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public byte getAddedFrom() {
        return addedFrom;
    }

    public void setAddedFrom(byte addedFrom) {
        this.addedFrom = addedFrom;
    }

    public float getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(float readPercent) {
        this.readPercent = readPercent;
    }

    public String getReadStatistics() {
        return readStatistics;
    }

    public void setReadStatistics(String readStatistics) {
        this.readStatistics = readStatistics;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getCustomCoverUri() {
        return customCoverUri;
    }

    public void setCustomCoverUri(String customCoverUri) {
        this.customCoverUri = customCoverUri;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public short getNewChapterCount() {
        return newChapterCount;
    }

    public void setNewChapterCount(short newChapterCount) {
        this.newChapterCount = newChapterCount;
    }

    public float getBookStars() {
        return bookStars;
    }

    public void setBookStars(float bookStars) {
        this.bookStars = bookStars;
    }

    public float getMyStars() {
        return myStars;
    }

    public void setMyStars(float myStars) {
        this.myStars = myStars;
    }

    public String getMyComment() {
        return myComment;
    }

    public void setMyComment(String myComment) {
        this.myComment = myComment;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public void setExtStrA(String extStrA) {
        this.extStrA = extStrA;
    }

    public Integer getExtIntA() {
        return extIntA;
    }

    public void setExtIntA(Integer extIntA) {
        this.extIntA = extIntA;
    }

    public Long getExtLongA() {
        return extLongA;
    }

    public void setExtLongA(Long extLongA) {
        this.extLongA = extLongA;
    }

    public Date getExtDateA() {
        return extDateA;
    }

    public void setExtDateA(Date extDateA) {
        this.extDateA = extDateA;
    }

    public String getCmBookId() {
        return cmBookId;
    }

    public void setCmBookId(String cmBookId) {
        this.cmBookId = cmBookId;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(long classificationId) {
        this.classificationId = classificationId;
    }

    public String getIncipit() {
        return incipit;
    }

    public void setIncipit(String incipit) {
        this.incipit = incipit;
    }

    public String getBookSummary() {
        return bookSummary;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public String getBookRecommendReason() {
        return bookRecommendReason;
    }

    public void setBookRecommendReason(String bookRecommendReason) {
        this.bookRecommendReason = bookRecommendReason;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * To-many relationship to the bookmarks and notes of this book, resolved on first access and
     * cached.
     */
    public List<Bookmark2> getBookmarkList() {
        // A null list means not loaded yet; an empty list from the query is cached as well, so a
        // book with no bookmarks is queried only once.
        if (bookmarkList == null) {
            // Checked only when loading: a cached list is still returned after the session is
            // gone.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Runs outside the lock, so two threads may both query; only the first result is
            // stored and the other thread's list is dropped.
            List<Bookmark2> bookmarkListNew = daoSession.getBookmarkDao()._queryBook_BookmarkList(id);
            // The second null check under the lock keeps the first stored list, so every caller
            // after that sees the same list object.
            synchronized (this) {
                if (bookmarkList == null) {
                    bookmarkList = bookmarkListNew;
                }
            }
        }
        // Nothing in this class clears the cache, so rows added or removed later are not seen
        // through this list.
        return bookmarkList;
    }

}
