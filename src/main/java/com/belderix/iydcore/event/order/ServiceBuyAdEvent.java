/*
 * The empty constructor sets no tag and leaves adModel null. The one-argument form sets tag 1 and
 * stores the ad as given, null included.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the ad of the service purchase page; tag 1 answers with it (null when there is
 * none).
 */
public class ServiceBuyAdEvent extends DialogClickEvent {

    public AdModel adModel;

    public ServiceBuyAdEvent() {
    }

    public ServiceBuyAdEvent(AdModel adModel) {
        tag = 1;
        this.adModel = adModel;
    }
}
