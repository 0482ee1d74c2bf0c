package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks for the chapters of bookId stored on the device; the answer carries their ids with
 * tag 1.
 */
public class GetBookcityLocalChapterListEvent extends DialogClickEvent {

    public String bookId;
    public List<String> localChapterList;

    public GetBookcityLocalChapterListEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }

    public GetBookcityLocalChapterListEvent(String bookId, List<String> localChapterList) {
        tag = 1;
        this.bookId = bookId;
        this.localChapterList = localChapterList;
    }
}
