package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer for the script bridge of the page at url: the handler handlerId gets jsStr, as a JSON
 * object when isJsonObject is set.
 */
public class JsCallbackEvent extends DialogClickEvent {

    public String url;
    public String handlerId;
    public String jsStr;
    public boolean isJsonObject;
}
