/*
 * The no-argument constructor sets nothing, so the request's tag is whatever DialogClickEvent
 * gives it. The two-argument form sets tag 1 and stores both ads, either of which may be null.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the ad of the quick recharge page; tag 1 answers with the ad (null when there is
 * none) and a second ad.
 */
public class QuickRechargeAdEvent extends DialogClickEvent {

    public AdModel adModel;
    public AdModel secondAd;

    public QuickRechargeAdEvent() {
    }

    public QuickRechargeAdEvent(AdModel adModel, AdModel secondAd) {
        tag = 1;
        this.adModel = adModel;
        this.secondAd = secondAd;
    }
}
