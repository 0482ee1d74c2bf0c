/*
 * Holds one string; tag is not set here, so it keeps DialogClickEvent's default.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the web view's user agent.
 */
public class UserAgentEvent extends DialogClickEvent {

    public String userAgent;

    public UserAgentEvent(String userAgent) {
        this.userAgent = userAgent;
    }
}
