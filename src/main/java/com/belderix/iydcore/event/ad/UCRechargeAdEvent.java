/*
 * The only constructor builds the answer: both ads are stored as passed, so a subscriber has to
 * check each one for null before using it.
 */
package com.belderix.iydcore.event.ad;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the ad of the recharge page; tag 1 answers with it (null when there is none)
 * and a second ad.
 */
public class UCRechargeAdEvent extends DialogClickEvent {

    public AdModel adModel;
    public AdModel secondAd;

    public UCRechargeAdEvent(AdModel adModel, AdModel secondAd) {
        tag = 1;
        this.adModel = adModel;
        this.secondAd = secondAd;
    }
}
