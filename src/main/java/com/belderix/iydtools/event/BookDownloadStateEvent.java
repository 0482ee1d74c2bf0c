package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Download state of one book, named by bookId.
 */
public class BookDownloadStateEvent extends DialogClickEvent {

    public String bookId;
}
