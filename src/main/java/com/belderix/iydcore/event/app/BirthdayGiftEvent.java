/*
 * The no-argument constructor builds the request. The two-argument one builds the answer, taking
 * the tag from success and storing msg in either case.
 */
package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the birthday gift; the answer carries the server message with tag 1 on success,
 * or tag 2 on failure.
 */
public class BirthdayGiftEvent extends DialogClickEvent {

    public String msg;

    public BirthdayGiftEvent() {
        tag = 0;
    }

    public BirthdayGiftEvent(boolean success, String msg) {
        tag = success ? 1 : 2;
        this.msg = msg;
    }
}
