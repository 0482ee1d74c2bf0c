package com.belderix.iydreader.book;

import java.util.Comparator;

class ChapterOrderComparator2 implements Comparator {
    final TxtBookModel owner;

    ChapterOrderComparator2(TxtBookModel tbm) {
        super();
        owner = tbm;
    }

    public int compare(Object obj, Object obj1) {
        return compareOrder((TxtBookModel.TxtChapter) obj, (TxtBookModel.TxtChapter) obj1);
    }

    public int compareOrder(TxtBookModel.TxtChapter info, TxtBookModel.TxtChapter txtchapter) {
        return info.playOrder <= txtchapter.playOrder ? (info.playOrder < txtchapter.playOrder ? -1 : 0) : 1;
    }
}
