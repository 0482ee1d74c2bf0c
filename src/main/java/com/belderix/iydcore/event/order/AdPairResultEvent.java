/*
 * Same shape as AdPairEvent but a separate type: tag 0 holds no ads, and tag 1 holds the first and
 * second AdModel as given.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

public class AdPairResultEvent extends DialogClickEvent {
    public AdModel firstAd=null;
    public AdModel secondAd=null;

    public AdPairResultEvent(){
        tag=0;
    };
    public AdPairResultEvent(AdModel firstAd,AdModel secondAd){
        tag=1;
        this.firstAd=firstAd;
        this.secondAd=secondAd;
    };
}
