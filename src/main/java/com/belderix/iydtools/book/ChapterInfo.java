/*
 * Holds one chapter's metadata and text. It is ordered by the order field so that chapter lists
 * can be sorted.
 */
package com.belderix.iydtools.book;

public class ChapterInfo implements Comparable{
    public String chapterId;
    public String chapterName;
    public String cdate;
    public String content;
    public int isFree;
    public String labId;
    public int order;
    public int packOrder;
    public String price;
    /** 是否本地阅读  true：为本地阅读  false: 为线上阅读*/
    public boolean isLocal;

    @Override
    public int compareTo(Object another) {
        // The raw cast means comparing against anything other than a ChapterInfo throws
        // ClassCastException.
        return compareOrder((ChapterInfo) another);
    }

    public int compareOrder(ChapterInfo chapterInfo) {
        // A negative result sorts this chapter first. For example, 3 against 7 gives -4.
        return this.order - chapterInfo.order;
    }

    @Override
    public String toString() {
        return "ChapterInfo{" +
                "cId='" + chapterId + '\'' +
                ", cName='" + chapterName + '\'' +
                ", cdate='" + cdate + '\'' +
                ", content='" + content + '\'' +
                ", isFree=" + isFree +
                ", labid='" + labId + '\'' +
                ", order=" + order +
                ", packOrder=" + packOrder +
                ", price='" + price + '\'' +
                '}';
    }
}
