/*
 * Holds a book and its bookmark for sharing, and the constructor used depends on the image
 * material at hand: a Bitmap gives tag 0, a cover path gives tag 1, and neither gives tag 2. Every
 * constructor also copies bookshelfInfo into shareTag, so the two fields start as the same
 * reference.
 */
package com.belderix.iydcore.event.image;

import android.graphics.Bitmap;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.DialogClickEvent;

public class ShareImageEvent extends DialogClickEvent {

    public Book book;
    public Bookmark2 bookshelfInfo;
    public Bitmap bitmap;
    public String coverPath;
    /**
     * The same bookmark as bookshelfInfo, under the name the share action reads.
     */
    public Bookmark2 shareTag;

    public ShareImageEvent(Book book, Bookmark2 bookshelfInfo, Bitmap bitmap) {
        this.book = book;
        this.bookshelfInfo = bookshelfInfo;
        this.shareTag = bookshelfInfo;
        this.bitmap = bitmap;
        tag = 0;
    }

    public ShareImageEvent(Book book, Bookmark2 bookshelfInfo, String coverPath) {
        this.book = book;
        this.bookshelfInfo = bookshelfInfo;
        this.shareTag = bookshelfInfo;
        this.coverPath = coverPath;
        tag = 1;
    }

    public ShareImageEvent(Book book, Bookmark2 bookshelfInfo) {
        this.book = book;
        this.bookshelfInfo = bookshelfInfo;
        this.shareTag = bookshelfInfo;
        // With tag 2, bitmap and coverPath both stay null.
        tag = 2;
    }
}
