package com.belderix.iydcore.event.page;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web page at the position named content to refresh.
 */
public class RefreshPositonWebViewEvent extends DialogClickEvent {

    public String content;
}
