/*
 * Orders shelf items most recently read first. A book uses its own last-read date, and a category
 * uses the last-read date of its first book.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LastReadComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        BookshelfItem prev = (BookshelfItem) lhs;
        BookshelfItem current = (BookshelfItem) rhs;
        return compareByLastRead(prev, current);
    }

    /**
     * Descending order: a later read time returns -1 and sorts earlier, and equal times return 0.
     */
    public int compareByLastRead(BookshelfItem prev, BookshelfItem current) {
        long prevLastRead = getLastReadTime(prev);
        long currentLastRead = getLastReadTime(current);

        int result = 0;
        if (prevLastRead > currentLastRead) {
            result = -1;
        } else if (prevLastRead < currentLastRead) {
            result = 1;
        }
        return result;
    }

    private long getLastReadTime(BookshelfItem item) {
        Book book = item.book;
        BookSortItem sort = item.group;
        if (book != null) {
            Date lastReadDate = book.getLastReadDate();
            if (lastReadDate != null) {
                return lastReadDate.getTime();
            }
        } else if (sort != null) {
            // Only the first book's date is used, not the latest date across the list.
            List<Book> books = sort.books;
            if (books != null && books.size() > 0) {
                Date lastReadDate = books.get(0).getLastReadDate();
                if (lastReadDate != null) {
                    return lastReadDate.getTime();
                }
            } else {
                // A category with a null or empty book list returns Long.MIN_VALUE, so it sorts
                // after every other item, even after dateless items at -1.
                return Long.MIN_VALUE;
            }
        }
        // Reached when a date is missing, including a category whose first book has no last-read
        // date.
        return -1;
    }

}
