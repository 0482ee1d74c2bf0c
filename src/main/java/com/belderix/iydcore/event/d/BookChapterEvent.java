/*
 * Carries a book id, a chapter id, a transfer string and two boolean states on a DialogClickEvent.
 * Callers fill it through the public fields or the setters, each of which only assigns its one
 * field. There is no constructor, so the strings start null and checked and enabled start false.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookChapterEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String transferData;
    public boolean checked;
    public boolean enabled;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setTransferData(String transferData) {
        this.transferData = transferData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
