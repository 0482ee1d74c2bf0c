package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.DialogClickEvent;

import org.json.JSONObject;

/**
 * Asks, on behalf of activityClass, to pay for a store product described by payData; tag is
 * always 0.
 */
public class StoreProductPayEvent extends DialogClickEvent {

    public JSONObject payData;
    public Class<?> activityClass;

    public StoreProductPayEvent(JSONObject payData, Class<?> activityClass) {
        tag = 0;
        this.payData = payData;
        this.activityClass = activityClass;
    }
}
