package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the copyright of bookId (chapterId, auto and eventName go to the answer); the
 * answer carries copyrightType and what the chapter order needs (chapterInfo, extraInfo).
 */
public class GetBookCopyRightEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String eventName;
    public boolean auto;
    public String copyrightType;
    public boolean chapterInfo;
    public String extraInfo;
}
