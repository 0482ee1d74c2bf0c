/*
 * Carries a url, a handler id, a script string and the isJsonObject flag, all set by the one
 * constructor with tag 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class WebviewHandlerEvent extends DialogClickEvent {

    public String url;
    public String handlerId;
    public String jsStr;
    public boolean isJsonObject;

    public WebviewHandlerEvent(String url, String handlerId, String jsStr, boolean isJsonObject) {
        tag = 0;
        this.url = url;
        this.handlerId = handlerId;
        this.jsStr = jsStr;
        this.isJsonObject = isJsonObject;
    }

    /**
     * The flag prints under the label isJSONObject, not the field name, so log searches must use
     * that spelling.
     */
    @Override
    public String toString() {
        return "WebviewHandlerEvent{" +
                "url='" + url + '\'' +
                ", handlerId='" + handlerId + '\'' +
                ", jsStr='" + jsStr + '\'' +
                ", isJSONObject=" + isJsonObject +
                '}';
    }
}
