/*
 * Event that names the screen wanting coupons. The constructor fixes the request tag, so a
 * listener checks tag before it reads activityClass.
 */
package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the coupon screen on behalf of activityClass; tag is always 0.
 */
public class CouponEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public CouponEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
