/*
 * Tag 0 carries no ads, so both fields stay null. Tag 1 stores both AdModel values as passed, and
 * either may still be null.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

public class AdPairEvent extends DialogClickEvent {
    public AdModel firstAd=null;
    public AdModel secondAd=null;

    public AdPairEvent(){
        tag=0;
    };
    public AdPairEvent(AdModel firstAd,AdModel secondAd){
        tag=1;
        this.firstAd=firstAd;
        this.secondAd=secondAd;
    };
}
