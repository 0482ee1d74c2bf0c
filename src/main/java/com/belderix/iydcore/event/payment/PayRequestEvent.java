/*
 * Bundles the inputs of a pay request, with constructors for an Intent, for an activity class with
 * its ref and extra text, and for a silent flag. The ref argument is stored in type, and no
 * constructor sets reference. showBar starts true, and only the four-argument form can turn it
 * off.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Every constructor sets tag; the two int forms let the caller choose its value.
 */
public class PayRequestEvent extends DialogClickEvent {
    public Class<? extends Activity> activityClass;
    public String reference;

    public String type;
    public String extra;
    public boolean isSilent;
    public Intent intent;
    public boolean showBar = true;

    public PayRequestEvent(int tag, Intent intent) {
        this.tag = tag;
        this.intent = intent;
    }

    public PayRequestEvent(Class<? extends Activity> activityClass, String ref, String extra) {
        this.tag = 0;
        this.activityClass = activityClass;
        // ref goes into type here, not into reference.
        this.type = ref;
        this.extra = extra;
    }

    public PayRequestEvent(Class<? extends Activity> activityClass, String ref, String extra, boolean showBar) {
        this.tag = 0;
        this.activityClass = activityClass;
        this.type = ref;
        this.extra = extra;
        this.showBar = showBar;
    }

    /**
     * Only isSilent changes here; activityClass, type and extra stay null.
     */
    public PayRequestEvent(boolean isSilent) {
        this.tag = 0;
        this.isSilent = isSilent;
    }

    public PayRequestEvent(int tag) {
        this.tag = tag;
    }
}
