// Stand-in for the native reader engine's search hit (the engine can't be had): one match of an in-book search.
package com.belderix.iydreader.reader;

public class SearchResultInfo {
    public String contentText;
    public String chapterId;
    /**
     * Page of the match within its chapter, 0..1.
     */
    public float pagePercent;
    /**
     * Place of the match within the book, 0..1.
     */
    public float percent;

    /**
     * Two hits are the same place when they fall on the same page of the same chapter.
     */
    public boolean isEquals(SearchResultInfo other) {
        if (other == null) {
            return false;
        }
        boolean sameChapter = chapterId == null ? other.chapterId == null : chapterId.equals(other.chapterId);
        return sameChapter && pagePercent == other.pagePercent;
    }
}
