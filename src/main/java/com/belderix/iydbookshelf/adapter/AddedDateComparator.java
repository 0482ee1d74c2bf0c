/*
 * Orders shelf items newest-added first. A book item uses its book's added date, and a category
 * item uses its folder's added date.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;

import java.util.Comparator;
import java.util.Date;

public class AddedDateComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        BookshelfItem prev = (BookshelfItem) lhs;
        BookshelfItem current = (BookshelfItem) rhs;
        return compareByAddedDate(prev, current);
    }

    /**
     * Descending order: the larger time returns -1 so it sorts earlier. For example, 2000 against
     * 1000 returns -1, 1000 against 2000 returns 1, and equal times return 0.
     */
    public int compareByAddedDate(BookshelfItem prev, BookshelfItem current) {
        long prevAddedTime = getAddedTime(prev);
        long currentAddedTime = getAddedTime(current);

        int result = 0;
        if (prevAddedTime > currentAddedTime) {
            result = -1;
        } else if (prevAddedTime < currentAddedTime) {
            result = 1;
        }
        return result;
    }

    /**
     * The book takes precedence: if an item has a book whose date is null, the group's folder date
     * is never consulted.
     */
    private long getAddedTime(BookshelfItem item) {
        Book book = item.book;
        BookSortItem sort = item.group;
        if (book != null) {
            Date addedDate = book.getAddedDate();
            if (addedDate != null) {
                return addedDate.getTime();
            }
        } else if (sort != null) {
            BookClassification category = sort.folder;
            if (category != null) {
                Date addedDate = category.getAddedDate();
                if (addedDate != null) {
                    return addedDate.getTime();
                }
            }
        }
        // A missing date yields -1, so dateless items sort after every item with a positive time.
        return -1;
    }

}
