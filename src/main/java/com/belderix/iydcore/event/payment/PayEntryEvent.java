/*
 * Carries either a reference, an activity class and isCancelGetPayList with tag 0, or only a tag
 * chosen by the caller. bundle is never set here, so it stays null unless assigned after
 * construction.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

public class PayEntryEvent extends DialogClickEvent {
    public Bundle bundle;
    public Class<? extends Activity> activityClass;
    public String reference;
    public boolean isCancelGetPayList;


    public PayEntryEvent(String ref, Class<? extends Activity> activityClass, boolean isCancelGetPayList) {
        tag = 0;
        this.activityClass = activityClass;
        this.reference = ref;
        this.isCancelGetPayList = isCancelGetPayList;
    }

    /**
     * In this form every other field stays null or false.
     */
    public PayEntryEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Printed under the label UCRechargeEvent. tag is not printed, so events built from the
        // int constructor look alike in logs.
        return "UCRechargeEvent{" +
                "activityClass=" + activityClass +
                ", ref='" + reference + '\'' +
                ", isCancelGetpayList=" + isCancelGetPayList +
                ", bundle=" + bundle +
                '}';
    }
}
