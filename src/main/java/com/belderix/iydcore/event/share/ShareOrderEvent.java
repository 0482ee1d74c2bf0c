/*
 * The constructors split request from answer. The one-argument form sets tag 0 and leaves adModel
 * null. The two-argument form sets tag 1, so the tag tells whether adModel can be read.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks, for the screen named by action, for the share-order ad; tag 1 answers with it.
 */
public class ShareOrderEvent extends DialogClickEvent {

    public String action;
    public AdModel adModel;

    public ShareOrderEvent(String action) {
        tag = 0;
        this.action = action;
    }

    public ShareOrderEvent(String action, AdModel adModel) {
        tag = 1;
        this.action = action;
        this.adModel = adModel;
    }
}
