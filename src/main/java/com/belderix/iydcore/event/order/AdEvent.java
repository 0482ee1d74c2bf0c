/*
 * Tag 0 means no ad was supplied and ad stays null; tag 1 carries the given AdModel.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

public class AdEvent extends DialogClickEvent {
    public AdModel ad=null;

    public AdEvent(){
        tag=0;
    };
    public AdEvent(AdModel ad){
        tag=1;
        this.ad=ad;
    };
}
