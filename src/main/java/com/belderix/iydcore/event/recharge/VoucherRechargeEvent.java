package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

/**
 * Tag 0 asks, on behalf of activityClass, to recharge with the coupon selectedVouchers (or only
 * to refresh the pay list); the answer is tag 1 when the pay screen opens, or tag 2.
 */
public class VoucherRechargeEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String ref;
    public VouchersData selectedVouchers;
    public boolean refreshPayList;

    public VoucherRechargeEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
