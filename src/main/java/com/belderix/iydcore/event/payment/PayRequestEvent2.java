package com.belderix.iydcore.event.payment;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

/**
 * Tag 0 asks to recharge with the coupon selectedVouchers (or, with refreshPayList, only to reload
 * the pay list); tags 1 and 2 answer whether the recharge page opens.
 */
public class PayRequestEvent2 extends DialogClickEvent {
    public Class<? extends Activity> activityClass;
    public VouchersData selectedVouchers;
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    public boolean refreshPayList = false;
    public String ref;

    public PayRequestEvent2(VouchersData payRequest, Class<? extends Activity> activityClass, String reference) {
        this.activityClass = activityClass;
        this.selectedVouchers = payRequest;
        this.ref = reference;
        this.tag = 0;
    }

    public PayRequestEvent2(VouchersData payRequest, boolean isPay) {
        this.selectedVouchers = payRequest;
        this.refreshPayList = isPay;
        this.tag = 0;
    }

    public PayRequestEvent2(boolean isNeedToRechargePage) {
        // Tag 1 when the recharge page is needed, otherwise 2; payRequest stays null.
        if (isNeedToRechargePage) {
            this.tag = 1;
        } else {
            this.tag = 2;
        }
    }

}
