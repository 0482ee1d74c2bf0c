/*
 * The only constructor sets both the tag and the login flag, so a subscriber needs to branch on
 * needLogin alone.
 */
package com.belderix.iydcore.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Result after a payment that asks the page to show again; needLogin tells whether a login is
 * needed first. Tag is always 1.
 */
public class VisibilityEvent extends DialogClickEvent {

    public boolean needLogin;

    public VisibilityEvent(boolean needLogin) {
        tag = 1;
        this.needLogin = needLogin;
    }
}
