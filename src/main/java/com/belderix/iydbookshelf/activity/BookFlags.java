/*
 * Holds a shared, changeable book-count value that starts at 58, and a null-safe check that a book
 * has a file path and is marked downloaded.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydcore.dao.bookshelf.Book;

public class BookFlags {
    public static long maxBookCount = 58;

    public static boolean isDownLoaded(Book book) {
        return book != null && book.getFilePath() != null && book.getDownloaded();
    }
}
