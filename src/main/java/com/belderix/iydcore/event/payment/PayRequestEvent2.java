package com.belderix.iydcore.event.payment;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

/**
 * Tag 0 carries a payment request; tags 1 and 2 carry only the recharge-page choice.
 */
public class PayRequestEvent2 extends DialogClickEvent {
    public Class<? extends Activity> activityClass;
    public VouchersData payRequest;
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    public boolean isPay = false;
    public String reference;

    public PayRequestEvent2(VouchersData payRequest, Class<? extends Activity> activityClass, String reference) {
        this.activityClass = activityClass;
        this.payRequest = payRequest;
        this.reference = reference;
        this.tag = 0;
    }

    public PayRequestEvent2(VouchersData payRequest, boolean isPay) {
        this.payRequest = payRequest;
        this.isPay = isPay;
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
