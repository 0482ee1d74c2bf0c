package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the recharge history page on behalf of activityClass.
 */
public class RechargeHistoryEvent extends DialogClickEvent {

    public Class<?> activityClass;
}
