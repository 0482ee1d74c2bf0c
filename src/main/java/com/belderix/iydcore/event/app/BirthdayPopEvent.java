/*
 * The no-argument constructor builds the request. The three-argument one builds the answer, taking
 * the tag from success and storing both messages as given in either case.
 */
package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the birthday popup; the answer carries its message and gift message with
 * tag 1, or tag 2 on failure.
 */
public class BirthdayPopEvent extends DialogClickEvent {

    public String msg;
    public String giftMsg;

    public BirthdayPopEvent() {
        tag = 0;
    }

    public BirthdayPopEvent(boolean success, String msg, String giftMsg) {
        tag = success ? 1 : 2;
        this.msg = msg;
        this.giftMsg = giftMsg;
    }
}
