package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the chapter list screen of bookId to mark its stored chapters again.
 */
public class RefreshBookcityChapterListEvent extends DialogClickEvent {

    public String bookId;
}
