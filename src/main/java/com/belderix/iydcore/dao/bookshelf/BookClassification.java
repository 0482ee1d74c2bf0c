/*
 * Holds one book classification row and loads the books that point at it only when asked. The
 * plain fields mirror the row's columns and are filled by the constructor or the setters. The two
 * transient fields are set through __setDaoSession once the entity is attached. getBooks needs
 * that session: on its first call it runs BookDao.queryByClassificationId with this entity's id
 * and caches the resulting list.
 */
package com.belderix.iydcore.dao.bookshelf;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Book classification entity with its to-many relation to books.
 */
public class BookClassification {

    private Long id;
    private String name;
    private Date addedDate;
    private String firstLetter;
    private String extStrA;
    private Integer extIntA;
    private Integer extIntB;
    private List<Book> books;

    /**
     * Cached from the session in __setDaoSession. It is transient, so Java serialization leaves it
     * out along with the session.
     */
    private transient BookClassificationDao classificationDao;
    private transient DaoSession daoSession;

    public BookClassification() {
    }

    public BookClassification(Long id, String name, Date addedDate, String firstLetter, String extStrA, Integer extIntA, Integer extIntB) {
        this.id = id;
        this.name = name;
        this.addedDate = addedDate;
        this.firstLetter = firstLetter;
        this.extStrA = extStrA;
        this.extIntA = extIntA;
        this.extIntB = extIntB;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity and clears both references. After that, getBooks
        // throws DaoException if the list has not been loaded yet.
        classificationDao = daoSession != null ? daoSession.getBookClassificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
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

    public Integer getExtIntB() {
        return extIntB;
    }

    public void setExtIntB(Integer extIntB) {
        this.extIntB = extIntB;
    }


    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Book> getBooks() {
        if (books == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both query at once. id is
            // unboxed to long here, so it must be non-null or a NullPointerException is thrown.
            List<Book> booksNew = daoSession.getBookDao().queryByClassificationId(id);
            // The second null check keeps only the first finished result. Later calls return that
            // cached list even if rows change, because this class never reloads it.
            synchronized (this) {
                if(books == null) {
                    books = booksNew;
                }
            }
        }
        return books;
    }

}
