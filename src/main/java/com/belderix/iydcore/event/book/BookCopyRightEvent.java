package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer with the copyright of a book for the reader: on success the copyright text, the chapter
 * and what the chapter order needs (buyInfo, payload).
 */
public class BookCopyRightEvent extends DialogClickEvent {

    public String copyRight;
    public String chapterId;
    public boolean buyInfo;
    public String payload;
}
