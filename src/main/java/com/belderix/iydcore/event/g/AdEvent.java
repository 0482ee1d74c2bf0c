package com.belderix.iydcore.event.g;

import android.app.Activity;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries an ad model, a message and an activity class, tag 0.
 */
public class AdEvent extends DialogClickEvent {

    public AdModel ad;
    public String message;
    public Class<? extends Activity> activityClass;
    /**
     * The same ad and text as ad and message, under the names the ad book action reads.
     */
    public AdModel adModel;
    public String fromName;

    public AdEvent(AdModel ad, Class<? extends Activity> activityClass, String message) {
        this.ad = ad;
        this.adModel = ad;
        this.message = message;
        this.fromName = message;
        this.activityClass = activityClass;
        tag = 0;
    }

}
