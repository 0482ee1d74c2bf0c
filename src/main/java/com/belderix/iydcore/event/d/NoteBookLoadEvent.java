/*
 * Each constructor fills one payload and sets caller and targetClass to the same class. A request
 * therefore leaves book null, and an answer leaves id at 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the shelf book with database id id on behalf of caller; tag 1 answers with the
 * book for the same screen, kept as caller and targetClass.
 */
public class NoteBookLoadEvent extends DialogClickEvent {

    public long id;
    public Class<?> caller;
    public Class<?> targetClass;
    public Book book;

    public NoteBookLoadEvent(long id, Class<?> caller) {
        tag = 0;
        this.id = id;
        this.caller = caller;
        // No constructor lets the two class fields differ; only a later write to the public field
        // can.
        this.targetClass = caller;
    }

    public NoteBookLoadEvent(Book book, Class<?> caller) {
        tag = 1;
        this.book = book;
        this.caller = caller;
        this.targetClass = caller;
    }
}
