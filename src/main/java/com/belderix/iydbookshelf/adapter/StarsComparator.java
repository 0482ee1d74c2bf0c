/*
 * Orders books by their own star rating, highest first; for example, 4.5 sorts before 3.0.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.Comparator;

public class StarsComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        Book prev = (Book) lhs;
        Book current = (Book) rhs;
        return compareByStars(prev, current);
    }

    public int compareByStars(Book prev, Book current) {
        int result = 0;
        Float prevStars = prev.getMyStars();
        Float currentStars = current.getMyStars();
        // If either rating is null, the pair counts as equal, so unrated books get no defined
        // place relative to rated ones.
        if (prevStars != null && currentStars != null) {
            if (prevStars > currentStars) {
                result = -1;
            } else if (prevStars < currentStars) {
                result = 1;
            }
        }
        return result;
    }

}
