/*
 * url, parentUrl and flag are private. url is read through getUrl, parentUrl through getKey, and
 * flag through isFlag. flag starts false and is not set by the constructor.
 */
package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the page whose url contains the key parentUrl to load url (posting postData); currentUrl
 * is the page that asked. flag also clears the history. Tag is always 0.
 */
public class LoadUrlEvent extends DialogClickEvent {

    public Class<?> activityClass;
    private String url;
    public String currentUrl;
    public String postData;
    private String parentUrl;
    private boolean flag;

    /**
     * The arguments are stored unchecked. parentUrl is the key used to find the target page,
     * whereas currentUrl is the page that asked.
     */
    public LoadUrlEvent(Class<?> activityClass, String url, String currentUrl, String postData, String parentUrl) {
        tag = 0;
        this.activityClass = activityClass;
        this.url = url;
        this.currentUrl = currentUrl;
        this.postData = postData;
        this.parentUrl = parentUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return parentUrl;
    }

    public boolean isFlag() {
        return flag;
    }
}
