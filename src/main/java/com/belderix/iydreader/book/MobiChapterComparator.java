/*
 * Orders MobiModel chapters by ascending playOrder for the sort in loadChapterList; arguments that
 * are not ChapterInfo fail the cast.
 */
package com.belderix.iydreader.book;

import java.util.Comparator;

class MobiChapterComparator implements Comparator {
    final MobiModel owner;

    MobiChapterComparator(MobiModel dm) {
        super();
        owner = dm;
    }

    public int compare(Object lhs, Object rhs) {
        return compareOrder((BookDocument.ChapterInfo) lhs, (BookDocument.ChapterInfo) rhs);
    }

    public int compareOrder(BookDocument.ChapterInfo first, BookDocument.ChapterInfo second) {
        // Equal playOrder values give 0, so the stable Collections.sort keeps their catalog order;
        // 2 vs 9 gives -1.
        return first.playOrder <= second.playOrder ? (first.playOrder < second.playOrder ? -1 : 0) : 1;
    }
}
