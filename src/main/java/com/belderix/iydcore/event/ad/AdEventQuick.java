/*
 * The constructor sets only the tag; textAd and imageAd stay unset until whoever answers assigns
 * them through the public fields.
 */
package com.belderix.iydcore.event.ad;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the recharge page ads; the answer carries the text ad and the image ad.
 */
public class AdEventQuick extends DialogClickEvent {

    public AdModel textAd;
    public AdModel imageAd;

    public AdEventQuick() {
        tag = 0;
    }
}
