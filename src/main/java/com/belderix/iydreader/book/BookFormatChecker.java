/*
 * Decides whether a book is EPUB from its file path alone: true only when the path ends in
 * lowercase ".epub".
 */
package com.belderix.iydreader.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydreader.reader.Engine;

public class BookFormatChecker {

    public static boolean isEpub(Engine iydReader, Book SYBookDoc, int bookId, int offset) {

        if (SYBookDoc.getFilePath().endsWith(".epub")) {
            return true;
        }

        return false;
    }
}
