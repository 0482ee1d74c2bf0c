/*
 * Orders shelf items by their sortKey, highest first; for example, key 5 sorts before key 3.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.model.BookshelfItem;

import java.util.Comparator;

public class RankComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        BookshelfItem prev = (BookshelfItem) lhs;
        BookshelfItem current = (BookshelfItem) rhs;
        return compareByRank(prev, current);
    }

    public int compareByRank(BookshelfItem prev, BookshelfItem current) {
        Long prevRank = prev.sortKey;
        Long currentRank = current.sortKey;

        int result = 0;
        // Both keys are unboxed here, so every item compared must carry a non-null sortKey.
        if (prevRank > currentRank) {
            result = -1;
        } else if (prevRank < currentRank) {
            result = 1;
        }
        return result;
    }

}
