/*
 * One event type serves both the request and its answer, and only tag tells them apart.
 */
package com.belderix.iydcore.ad;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for a splash ad, sent with the user agent adUrl; the answer carries the ad text in
 * adTitle with tag 1, or tag 2 on failure.
 */
public class AdLoadEvent extends DialogClickEvent {

    public String adUrl;
    public String adTitle;

    public AdLoadEvent(String adUrl) {
        tag = 0;
        this.adUrl = adUrl;
    }

    public AdLoadEvent(boolean success, String adTitle) {
        // Any false success gives tag 2, whatever adTitle holds.
        tag = success ? 1 : 2;
        this.adTitle = adTitle;
    }
}
