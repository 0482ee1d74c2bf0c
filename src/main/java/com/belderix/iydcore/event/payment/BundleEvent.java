/*
 * The no-argument form sets tag 0 and leaves bundle null; the Bundle form sets tag 1. Neither
 * constructor sets activityClass.
 */
package com.belderix.iydcore.event.payment;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

public class BundleEvent extends DialogClickEvent {
    public Bundle bundle;
    public Class<? extends android.app.Activity> activityClass;

    public BundleEvent() {
        tag = 0;
    }

    public BundleEvent(Bundle bundle) {
        tag = 1;
        this.bundle = bundle;
    }
}
