package com.belderix.iydcore.event.app;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer of the birthday gift request: tag 1 success, 2 failure, with the server message.
 */
public class BirthdayGiftEvent extends DialogClickEvent {

    public String msg;

    public BirthdayGiftEvent(boolean success, String msg) {
        tag = success ? 1 : 2;
        this.msg = msg;
    }
}
