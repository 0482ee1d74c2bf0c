/*
 * Only the answer has a constructor: success picks tag 1 or 2 and data is stored either way;
 * bookId is assigned as a field.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the share activity of the book bookId; the answer carries its data with tag 1,
 * or tag 2 on failure.
 */
public class GetBookShareActivityEvent extends DialogClickEvent {

    public String bookId;
    public String data;

    public GetBookShareActivityEvent(boolean success, String data) {
        tag = success ? 1 : 2;
        this.data = data;
    }
}
