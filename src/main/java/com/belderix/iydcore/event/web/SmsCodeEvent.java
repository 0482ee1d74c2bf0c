/*
 * Holds the message as prepared JSON text. This class does not parse or check it, and getContent
 * returns exactly what the constructor received.
 */
package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries a received SMS code for the web page, as JSON text in content.
 */
public class SmsCodeEvent extends DialogClickEvent {

    private String content;

    /**
     * A received message for the page: content is {"number": sender, "msg": text}; tag 0.
     */
    public SmsCodeEvent(String content) {
        tag = 0;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
