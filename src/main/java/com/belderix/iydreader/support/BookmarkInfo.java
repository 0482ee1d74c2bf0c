/*
 * Plain public-field record of one bookmark's book, chapter and position data, which
 * BookmarkMatcher compares field by field.
 */
package com.belderix.iydreader.support;

/**
 * 自动书签，只是书籍信息
 */
public class BookmarkInfo {
    public long bookId;
    public String chapterId;
    public String chapterName;
    public String startPos;
    public String label;
    public int bookmarkType;
    public String bookCityId;

    public BookmarkInfo(long bookId, String chapterId, String chapterName, String startPos,
                        String label, int bookmarkType, String bookCityId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.label = label;
        this.bookmarkType = bookmarkType;
        this.bookCityId = bookCityId;
    }

    /**
     * Labels the output AutoBookMark and lists every field, with the string fields quoted.
     */
    @Override
    public String toString() {
        return "AutoBookMark{" +
                "bookId=" + bookId +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", startPos='" + startPos + '\'' +
                ", label='" + label + '\'' +
                ", bookmarkType=" + bookmarkType +
                ", bookCityId='" + bookCityId + '\'' +
                '}';
    }
}
