package com.belderix.iydreader.book;

import java.util.Comparator;

class MobiChapterComparator implements Comparator {
    final MobiModel owner;

    MobiChapterComparator(MobiModel dm) {
        super();
        owner = dm;
    }

    public int compare(Object obj, Object obj1) {
        return compareOrder((BookDocument.ChapterInfo) obj, (BookDocument.ChapterInfo) obj1);
    }

    public int compareOrder(BookDocument.ChapterInfo chapterinfo, BookDocument.ChapterInfo chapterinfo1) {
        return chapterinfo.playOrder <= chapterinfo1.playOrder ? (chapterinfo.playOrder < chapterinfo1.playOrder ? -1 : 0) : 1;
    }
}
