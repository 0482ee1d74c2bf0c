package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the reader of activityClass to load the comments of bookId under tagId.
 */
public class ChapterCommentEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;
    public String tagId;
}
