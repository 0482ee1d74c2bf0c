/*
 * Three base constructors pick the book by shelf object, id string or row id. The longer forms
 * chain onto the id-string one, so they always leave book null and id at -1.
 */
package com.belderix.iydcore.event.open;

import android.app.Activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to open a book: a shelf book, a book id (kept in title, the
 * key the open action looks up), or a shelf row id. The longer forms add the chapter and position
 * to open at and, for a book of the partner store, its id there. Tag is always 0.
 */
public class BookOpenRequestEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public Book book;
    public String title;
    /**
     * -1 marks that no row id was given. Only the long constructor replaces it, so a receiver can
     * test id against -1.
     */
    public long id = -1;
    public String chapterId;
    public String bookPos;
    public String startPos;
    public String cmBookId;
    /**
     * addFrom, bookUrl and preDownloadUrl are set by no constructor, so the sender assigns them
     * directly.
     */
    public int addFrom;
    public String bookUrl;
    public String preDownloadUrl;

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, Book book) {
        tag = 0;
        this.activityClass = activityClass;
        this.book = book;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, String bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.title = bookId;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, long id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, String bookId, String chapterId, String bookPos) {
        this(activityClass, bookId);
        this.chapterId = chapterId;
        this.bookPos = bookPos;
    }

    /**
     * Watch the argument order: cmBookId comes before bookPos, and chapterId before startPos. The
     * four-argument form instead takes chapterId first, then bookPos.
     */
    public BookOpenRequestEvent(Class<? extends Activity> activityClass, String bookId, String cmBookId, String bookPos,
                                String chapterId, String startPos) {
        // Delegates through the four-argument form, which calls the two-argument one. Tag 0,
        // activityClass, title, chapterId and bookPos are therefore set before cmBookId and
        // startPos.
        this(activityClass, bookId, chapterId, bookPos);
        this.cmBookId = cmBookId;
        this.startPos = startPos;
    }
}
