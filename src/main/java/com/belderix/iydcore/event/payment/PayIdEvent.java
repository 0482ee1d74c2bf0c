/*
 * Holds an account id, a pay id, an activity class and a type, all set by the caller after
 * construction.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class PayIdEvent extends DialogClickEvent {
    public String accountId;
    public String payId;
    public Class<? extends Activity> activityClass;
    public String type;
}
