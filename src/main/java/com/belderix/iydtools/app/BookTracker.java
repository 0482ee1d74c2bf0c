/*
 * Holds book ids in a set whose every add and remove takes the set's own lock; adding ignores null
 * and repeats, because the set keeps each id once.
 */
package com.belderix.iydtools.app;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of book ids the app keeps an eye on: a book is added when the user turns down
 * renewing its book bag and buys chapters instead, and dropped when the book is deleted from the
 * shelf.
 */
public class BookTracker {

    private final Set<String> bookIds = Collections.synchronizedSet(new HashSet<String>());

    public void trackBook(String bookId) {
        if (bookId != null) {
            bookIds.add(bookId);
        }
    }

    public void removeBook(String bookId) {
        bookIds.remove(bookId);
    }
}
