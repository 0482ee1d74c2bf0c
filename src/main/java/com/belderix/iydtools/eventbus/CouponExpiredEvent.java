/*
 * Holds the coupon list by reference, not as a copy, so later changes to the caller's list show
 * through; tag is fixed at 1.
 */
package com.belderix.iydtools.eventbus;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.List;

/**
 * Carries the coupons of status 2 from the coupon list; tag is always 1.
 */
public class CouponExpiredEvent extends DialogClickEvent {

    public List<VouchersData> vouchersList;

    public CouponExpiredEvent(List<VouchersData> vouchersList) {
        tag = 1;
        this.vouchersList = vouchersList;
    }
}
