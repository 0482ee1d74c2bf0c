/*
 * Holds one bookmark row and resolves its owning Book. The DAO injects a DaoSession, and getBook
 * uses it to load the Book whose key is bookId. getBook caches the result together with the key it
 * was loaded for, so changing bookId makes the next call load again. initLabel fills an empty
 * label from content; the other members are plain accessors without checks.
 */
package com.belderix.iydcore.dao.bookshelf;

import de.greenrobot.dao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "bookmark": the reading position (type 0), bookmarks (type 1) and
 * notes (type 2) of the book whose _id is bookId.
 */
public class Bookmark2 {

    private Long id;
    /**
     * Boxed; a null bookId means no owning book, and getBook then returns null.
     */
    private Long bookId;
    private String chapterId;
    private String chapterName;
    private Integer type;
    private String selectStartPos;
    private String selectEndPos;
    private Float percent;
    private String label;
    private String note;
    private String content;
    private String remark;
    private String style;
    private String colorHex;
    private String keyword;
    private String serverId;
    private Date createTime;
    private String updateTime;
    private Integer sortOrder;
    /**
     * Cached target of the to-one relation getBook.
     */
    private Book book;
    /**
     * The bookId that book was loaded for; getBook compares it with the current bookId to decide
     * whether the cached book still applies.
     */
    private Long book__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /**
     * Leaves every field null, including the session, so getBook throws until __setDaoSession is
     * called.
     */
    public Bookmark2() {
    }

    /**
     * Takes the 19 stored values in column order; book, its resolved key and the session stay
     * null.
     */
    public Bookmark2(Long id, Long bookId, String chapterId, String chapterName, Integer type, String selectStartPos, String selectEndPos, Float percent, String label, String note, String content, String remark, String style, String colorHex, String keyword, String serverId, Date createTime, String updateTime, Integer sortOrder) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.type = type;
        this.selectStartPos = selectStartPos;
        this.selectEndPos = selectEndPos;
        this.percent = percent;
        this.label = label;
        this.note = note;
        this.content = content;
        this.remark = remark;
        this.style = style;
        this.colorHex = colorHex;
        this.keyword = keyword;
        this.serverId = serverId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.sortOrder = sortOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSelectStartPos() {
        return selectStartPos;
    }

    public void setSelectStartPos(String selectStartPos) {
        this.selectStartPos = selectStartPos;
    }

    public String getSelectEndPos() {
        return selectEndPos;
    }

    public void setSelectEndPos(String selectEndPos) {
        this.selectEndPos = selectEndPos;
    }

    public Float getPercent() {
        return percent;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** To-one relationship to the book with _id bookId, resolved on first access. */
    public Book getBook() {
        // Read once into a local so the check, the load and the cached key all use the same value
        // even if bookId changes meanwhile.
        Long __key = this.bookId;
        // A null resolved key always enters this branch, so a bookmark whose bookId is null
        // repeats it on every call, still needs a session and returns null each time.
        if (book__resolvedKey == null || !book__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load returns null when no book has that key, and that null is cached just like a
            // found book.
            Book bookNew = __key == null ? null : daoSession.getBookDao().load(__key);
            // Unlike Book.getBookmarkList, this overwrites whatever another thread stored, so the
            // last load wins.
            synchronized (this) {
                book = bookNew;
                book__resolvedKey = __key;
            }
        }
        return book;
    }

    /**
     * Gives a bookmark without a label the start of its content as label, so lists always have
     * a line to show.
     */
    public void initLabel() {
        // An empty label counts as missing; if content is null the label stays as it was, null or
        // empty. For content "  Hello " the label becomes "Hello", the whole trimmed content
        // rather than a shortened part.
        if ((label == null || label.length() == 0) && content != null) {
            label = content.trim();
        }
    }

}
