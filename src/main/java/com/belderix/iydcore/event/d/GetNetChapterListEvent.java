/*
 * Both constructors set bookId and bundle, so bundle travels on the request and the answer alike.
 * Only the tag 1 form fills chapterList, which stays null on a request.
 */
package com.belderix.iydcore.event.d;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.book.ChapterInfo;

import java.util.List;

/**
 * Tag 0 asks the server for the chapter list of bookId, with the state of the cached list in
 * bundle; tag 1 answers with the list and bundle.
 */
public class GetNetChapterListEvent extends DialogClickEvent {

    public String bookId;
    public List<ChapterInfo> chapterList;
    /**
     * Passed through unchanged, since nothing in this class reads or copies it.
     */
    public Bundle bundle;

    public GetNetChapterListEvent(String bookId, Bundle bundle) {
        tag = 0;
        this.bookId = bookId;
        this.bundle = bundle;
    }

    public GetNetChapterListEvent(String bookId, List<ChapterInfo> chapterList, Bundle bundle) {
        tag = 1;
        this.bookId = bookId;
        this.chapterList = chapterList;
        this.bundle = bundle;
    }
}
