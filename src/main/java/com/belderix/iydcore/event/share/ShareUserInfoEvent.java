/*
 * Holds an endpoint and its form parameters. The map is kept by reference and not copied, so any
 * change the poster makes to it after posting shows through.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.Map;

/**
 * Asks to send the Weibo user information to url with params; tag is always 0.
 */
public class ShareUserInfoEvent extends DialogClickEvent {

    public String url;
    public Map<String, String> params;

    public ShareUserInfoEvent(String url, Map<String, String> params) {
        tag = 0;
        this.url = url;
        this.params = params;
    }
}
