/*
 * Carries the data of one ad click to its handler; the fields are public and set once by the
 * constructor.
 */
package com.belderix.iydcore.ad;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to report a click of the ad described by adTitle, sent with the user agent adUrl; tag is
 * always 0.
 */
public class AdClickEvent extends DialogClickEvent {

    public String adTitle;
    public String adUrl;

    public AdClickEvent(String adTitle, String adUrl) {
        tag = 0;
        this.adTitle = adTitle;
        this.adUrl = adUrl;
    }
}
