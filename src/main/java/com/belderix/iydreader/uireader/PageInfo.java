/*
 * Describes one page position in a book: chapter, page number, page count and a pending reading
 * fraction. A pageCount of -2 marks a count not yet known, and a pageNumber of -5 marks the
 * chapter's last page, which setPageCount resolves once the count arrives. nextPage and prevPage
 * step within a chapter by copying and changing the page number, and cross into the neighbouring
 * entry of the UI chapter list with an unknown count. Equality and hashing use only chapter file,
 * chapter id and page number, so copies at the same page match.
 */
package com.belderix.iydreader.uireader;

import android.text.TextUtils;

import com.belderix.iydreader.book.BookDocument;

import java.util.List;

public class PageInfo implements Cloneable {
    public String bookPath;
    public String cmBookId;
    public String bookStringId;
    public String chapterId;
    public String chapterFile;
    public String title;
    public String bookStartPos;
    public String text;
    public String bookName;
    /**
     * -1 means no fraction is pending; PageRenderer.restorePosition applies a non-negative value
     * once and then resets it to -1.
     */
    public float percent = -1.0F;
    public long bookTimestamp;
    public int pageNumber;
    public int chapterIndex;
    public int bookIndex;
    private String bookExtra;
    /**
     * -2 means not yet counted; see setPageCount.
     */
    private int pageCount = -2;

    public PageInfo(long timeStamp, int bookIndex, String bookPath, String cmBookId, String chapterId, String chapterFile, String bookStartPos, String bookName, String bookExtra) {
        this.bookTimestamp = timeStamp;
        this.bookIndex = bookIndex;
        this.bookPath = bookPath;
        this.bookStringId = bookPath; // the reader hands the book's string id here and sets bookPath itself after
        this.cmBookId = cmBookId;
        this.chapterId = chapterId;
        this.chapterFile = chapterFile;
        this.bookStartPos = bookStartPos;
        this.bookName = bookName;
        this.bookExtra = bookExtra;
    }

    public String getBookStartPos() {
        return this.bookStartPos;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    /**
     * Clamps pageNumber into 0..pageCount-1 unless the count is -2. Example: a count of 10 turns a
     * pending -5 into 9, 15 into 9 and -3 into 0; a count of 0 leaves page 0.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (this.pageCount != -2) {
            if (this.pageNumber == -5) {
                this.pageNumber = this.pageCount - 1;
            }

            if (this.pageNumber > pageCount - 1) {
                this.pageNumber = pageCount - 1;
            }

            if (this.pageNumber < 0) {
                this.pageNumber = 0;
            }
        }

    }

    /**
     * Skips an unknown count, the -5 marker, a zero count (no division by zero) and out-of-range
     * pages. Example: page 3 of 10 gives 0.3.
     */
    void updatePercent() {
        if (this.pageNumber != -5 && this.pageCount != -2 && this.pageCount != 0 && this.pageNumber < this.pageCount) {
            this.percent = (float)this.pageNumber / (float)this.pageCount;
        }

    }

    /**
     * Built from the same three fields as equals, so equal pages get equal hashes.
     */
    @Override
    public int hashCode() {
        // Hash of chapter file, chapter id and page number combined as text.
        return (this.chapterFile + this.chapterId + this.pageNumber).hashCode();
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        } else if (otherObject == null) {
            return false;
        } else if (!(otherObject instanceof PageInfo)) {
            return false;
        } else {
            PageInfo other = (PageInfo)otherObject;
            // Equality compares chapter file, chapter id and page number.
            return this.pageNumber == other.pageNumber && TextUtils.equals(this.chapterFile, other.chapterFile)
                    && TextUtils.equals(this.chapterId, other.chapterId);
        }
    }

    /**
     * Shallow field copy through Object.clone; since the class implements Cloneable the catch does
     * not run in practice, and the copy shares the same immutable strings.
     */
    public PageInfo copy() {
        PageInfo copy = null;

        try {
            copy = (PageInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return copy;
    }

    /**
     * On the last known page, finds this chapter in uiChapterList and returns page 0 of the
     * following entry; returns null at the last entry or when the id is absent. Otherwise returns
     * a copy one page on. With pageCount still -2 the test is pageNumber >= -3, so any
     * non-negative page counts as the last.
     */
    PageInfo nextPage(List<BookDocument.ChapterInfo> uiChapterList, List<BookDocument.ChapterInfo> chapterList) {
        PageInfo result;
        BookDocument.ChapterInfo chapter;
        if (this.pageNumber >= this.pageCount - 1) {
            for(int i = 0; i < uiChapterList.size(); ++i) {
                chapter = uiChapterList.get(i);
                if (chapter.chapterId.equals(this.chapterId) && i < uiChapterList.size() - 1) {
                    result = this.copy();
                    result.chapterId = uiChapterList.get(i + 1).chapterId;
                    result.pageNumber = 0;
                    result.title = uiChapterList.get(i + 1).title;
                    result.chapterIndex = i + 1;
                    // -2 marks the new chapter's count unknown and skips clamping, so page 0
                    // stands.
                    result.setPageCount(-2);
                    return result;
                }
            }

            return null;
        } else {
            result = this.copy();
            ++result.pageNumber;
            return result;
        }
    }

    /**
     * Mirror of nextPage: at page 0 or below it returns the previous UI entry at page -5, which
     * setPageCount later turns into that chapter's last page (a count of 12 gives page 11); null
     * on the first entry or an unknown id.
     */
    PageInfo prevPage(List<BookDocument.ChapterInfo> uiChapterList, List<BookDocument.ChapterInfo> chapterList) {
        PageInfo result;
        BookDocument.ChapterInfo chapter;
        if (this.pageNumber <= 0) {
            for(int i = 0; i < uiChapterList.size(); ++i) {
                chapter = uiChapterList.get(i);
                if (chapter.chapterId.equals(this.chapterId) && i > 0) {
                    result = this.copy();
                    result.chapterId = uiChapterList.get(i - 1).chapterId;
                    result.pageNumber = -5;
                    result.title = uiChapterList.get(i - 1).title;
                    result.chapterIndex = i - 1;
                    result.setPageCount(-2);
                    return result;
                }
            }

            return null;
        } else {
            result = this.copy();
            --result.pageNumber;
            return result;
        }
    }

    @Override
    public String toString() {
        return "chapterId=" + this.chapterId + "  pageNum=" + this.pageNumber + "  getPageCount=" + this.getPageCount() + "  bookStartPos=" + this.bookStartPos + "  percent=" + this.percent;
    }

    /**
     * Delegates to copy and returns the same shallow copy.
     */
    @Override
    public Object clone() {
        return this.copy();
    }
}
