/*
 * Orders BookSortItem entries newest first by one sort time. For a folder that time is its added
 * date; for an item without a folder it is its first book's last read date. The folder with id 0
 * gets Long.MAX_VALUE and comes before every other item, while items with no usable date get -1
 * and sink to the end.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ShelfDateComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        BookSortItem bs1 = (BookSortItem) obj1;
        BookSortItem bs2 = (BookSortItem) obj2;
        return compareByLastRead(bs1, bs2);
    }

    public int compareByLastRead(BookSortItem item1, BookSortItem item2) {
        long time1 = getSortTime(item1);
        long time2 = getSortTime(item2);
        int flag = 0;
        // The order is descending: the larger time compares as smaller. For example, times 2000
        // and 1000 give -1, so the 2000 item sorts first. Explicit comparisons avoid the overflow
        // that subtracting MAX_VALUE and -1 would cause.
        if (time1 > time2) {
            flag = -1;
        } else if (time1 < time2) {
            flag = 1;
        } else {
            flag = 0;
        }
        return flag;
    }

    private long getSortTime(BookSortItem bs) {
        long result = -1L;
        if (null != bs) {
            BookClassification folder = bs.folder;
            List<Book> books = bs.books;
            if (null != folder) {
                Long cid = folder.getId();
                if (null != cid && cid.longValue() == 0L) {
                    // ID 为 0 的分类始终排在最前
                    result = Long.MAX_VALUE;
                } else {
                    // 分类根据创建时间排序
                    Date shelfDate = folder.getAddedDate();
                    if (null != shelfDate) {
                        result = shelfDate.getTime();
                    }
                }
            } else if (null != books && books.size() > 0) {
                // 未分类书籍按最后打开时间排序
                Book book = books.get(0);
                Date lastDate = book.getLastReadDate();
                if (null != lastDate) {
                    result = lastDate.getTime();
                }
            }
        }
        return result;
    }
}
