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

    public AdEvent(AdModel ad, Class<? extends Activity> activityClass, String message) {
        this.ad = ad;
        this.message = message;
        this.activityClass = activityClass;
        tag = 0;
    }

}
