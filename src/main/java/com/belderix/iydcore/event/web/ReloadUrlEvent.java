package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web page loaded from url to reload.
 */
public class ReloadUrlEvent extends DialogClickEvent {

    public String url;
}
