/*
 * Orders TxtBookModel chapters by ascending playOrder for the sort in loadChapterList; arguments
 * of any other type fail the cast.
 */
package com.belderix.iydreader.book;

import java.util.Comparator;

class ChapterOrderComparator2 implements Comparator {
    final TxtBookModel owner;

    ChapterOrderComparator2(TxtBookModel tbm) {
        super();
        owner = tbm;
    }

    public int compare(Object lhs, Object rhs) {
        return compareOrder((TxtBookModel.TxtChapter) lhs, (TxtBookModel.TxtChapter) rhs);
    }

    public int compareOrder(TxtBookModel.TxtChapter first, TxtBookModel.TxtChapter second) {
        // Compares without subtraction: 3 vs 7 gives -1, 7 vs 3 gives 1, equal orders give 0.
        return first.playOrder <= second.playOrder ? (first.playOrder < second.playOrder ? -1 : 0) : 1;
    }
}
