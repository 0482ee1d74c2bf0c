/*
 * Carries a book's read status in three forms: tag 0 with only the book id, tag 1 with a status
 * code and selected ids, and tag 2 with a status text.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.HashSet;
import java.util.Set;

public class ReadStatusEvent extends DialogClickEvent {

    public String bookId;
    public int readStatus;
    public String statusText;
    public Set<String> selectedIds = new HashSet<String>();

    public ReadStatusEvent(String bookId) {
        this.bookId = bookId;
        this.tag = 0;
    }

    public ReadStatusEvent(String bookId, int readStatus, Set<String> selectedIds) {
        this.bookId = bookId;
        // Replaces the default empty set with the caller's set itself, so a null argument leaves
        // the field null.
        this.selectedIds = selectedIds;
        this.readStatus = readStatus;
        this.tag = 1;
    }

    public ReadStatusEvent(String bookId, String statusText) {
        this.bookId = bookId;
        this.statusText = statusText;
        this.tag = 2;
    }

}
