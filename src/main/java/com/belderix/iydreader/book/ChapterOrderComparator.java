/*
 * Orders ChapterInfo entries by ascending playOrder for sorting the EPUB chapter list. Equal
 * orders compare as 0, and because Collections.sort is stable, such entries keep their existing
 * relative order.
 */
package com.belderix.iydreader.book;

import com.belderix.iydreader.book.BookDocument.ChapterInfo;

import java.util.Comparator;

class ChapterOrderComparator implements Comparator {

    final EpubDocument epubDocument;

    ChapterOrderComparator(EpubDocument epubDocument) {
        this.epubDocument = epubDocument;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPlayOrder((ChapterInfo) o1, (ChapterInfo) o2);
    }

    public int compareByPlayOrder(ChapterInfo ci1, ChapterInfo ci2) {
        return ci1.playOrder > ci2.playOrder ? 1 : (ci1.playOrder < ci2.playOrder ? -1 : 0);
    }
}
