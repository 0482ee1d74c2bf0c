/*
 * The request and the answer carry the same two fields, and only tag tells them apart.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.book.ChapterInfo;

import java.util.List;

/**
 * Tag 0 asks which chapters of the list are stored on the device; the answer carries the list
 * marked with tag 1, or tag 2 when nothing could be marked.
 */
public class GetNetLocalChapterListEvent extends DialogClickEvent {

    public String bookId;
    public List<ChapterInfo> chapterList;

    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> chapterList) {
        tag = 0;
        this.bookId = bookId;
        this.chapterList = chapterList;
    }

    /**
     * success picks the tag: true gives 1 and false gives 2. A failed answer therefore still
     * carries bookId and whatever list was passed.
     */
    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> chapterList, boolean success) {
        tag = success ? 1 : 2;
        this.bookId = bookId;
        this.chapterList = chapterList;
    }
}
