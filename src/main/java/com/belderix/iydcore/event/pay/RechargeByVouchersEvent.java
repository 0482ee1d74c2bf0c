package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

/**
 * Asks, on behalf of activityClass, to recharge with a coupon, with ref naming where it came
 * from; tag is always 0.
 */
public class RechargeByVouchersEvent extends DialogClickEvent {

    public VouchersData vouchersData;
    public Class<?> activityClass;
    public String ref;

    public RechargeByVouchersEvent(VouchersData vouchersData, Class<?> activityClass, String ref) {
        tag = 0;
        this.vouchersData = vouchersData;
        this.activityClass = activityClass;
        this.ref = ref;
    }
}
