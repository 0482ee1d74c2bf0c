package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries a received SMS code for the web page, as JSON text in content.
 */
public class SmsCodeEvent extends DialogClickEvent {

    private String content;

    public String getContent() {
        return content;
    }
}
