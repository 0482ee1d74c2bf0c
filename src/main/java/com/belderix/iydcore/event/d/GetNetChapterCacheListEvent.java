/*
 * One class serves both directions of the exchange. The one-argument constructor builds the
 * request and leaves chapterList and bundle null. The three-argument constructor builds the
 * answer, so receivers should check tag before reading those two fields.
 */
package com.belderix.iydcore.event.d;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.book.ChapterInfo;

import java.util.List;

/**
 * Tag 0 asks for the cached chapter list of bookId; tag 1 answers with the list and the cache
 * details in bundle.
 */
public class GetNetChapterCacheListEvent extends DialogClickEvent {

    public String bookId;
    public List<ChapterInfo> chapterList;
    public Bundle bundle;

    public GetNetChapterCacheListEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }

    public GetNetChapterCacheListEvent(String bookId, List<ChapterInfo> chapterList, Bundle bundle) {
        tag = 1;
        this.bookId = bookId;
        this.chapterList = chapterList;
        this.bundle = bundle;
    }
}
