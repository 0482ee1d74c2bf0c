/*
 * Each constructor fills one form. The short form leaves fromClass and ref null, and the long form
 * leaves openWeb false. needParams starts true, so the app parameters are added unless
 * setNeedParams(false) is called before posting.
 */
package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to open url: the short form says whether in the web screen, the long form opens it on
 * behalf of fromClass with ref, and needParams adds the app parameters. Tag is always 0.
 */
public class OpenWebEvent extends DialogClickEvent {

    public String url;
    public boolean openWeb;
    public Class<?> fromClass;
    public String ref;
    private boolean needParams = true;

    public OpenWebEvent(String url, boolean openWeb) {
        tag = 0;
        this.url = url;
        this.openWeb = openWeb;
    }

    public OpenWebEvent(Class<?> fromClass, String url, String ref) {
        tag = 0;
        this.fromClass = fromClass;
        this.url = url;
        this.ref = ref;
    }

    public void setNeedParams(boolean needParams) {
        this.needParams = needParams;
    }
}
