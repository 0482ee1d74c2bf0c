package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web page at url to run the script extra.
 */
public class ExecuteJsEvent extends DialogClickEvent {

    public String url;
    public String extra;
}
