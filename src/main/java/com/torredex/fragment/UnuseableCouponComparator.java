package com.torredex.fragment;

import com.belderix.iydtools.voucher.VouchersData;

import java.util.Comparator;

/**
 * Orders unusable coupons by giveUserTime, largest first, because the arguments are swapped. A
 * null giveUserTime on the second argument throws.
 */
class UnuseableCouponComparator implements Comparator {
    final CouponWarmUnusedFragment.UnusedHandler handler;

    UnuseableCouponComparator(CouponWarmUnusedFragment.UnusedHandler unusedhandler) {
        super();
        this.handler = unusedhandler;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareItems((VouchersData) obj, (VouchersData) obj1);
    }

    public int compareItems(VouchersData VouchersData1, VouchersData vouchersdata1) {
        return vouchersdata1.giveUserTime.compareTo(VouchersData1.giveUserTime);
    }
}
