/*
 * Carries a boolean flag, a url and a key, fixed at construction with tag 0. They are exposed only
 * through getters and have no setters, so they cannot change afterwards.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class UrlFlagKeyEvent extends DialogClickEvent {

    private boolean flag;
    private String key;
    private String url;

    /**
     * The arguments come as flag, url, key, so the key is last even though the field order puts
     * key before url.
     */
    public UrlFlagKeyEvent(boolean flag, String url, String key) {
        tag = 0;
        this.flag = flag;
        this.url = url;
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getKey() {
        return key;
    }
}
