/*
 * Orders unusable coupons in reverse of giveUserTime's natural order, so the greatest value comes
 * first. UnusedHandler uses it before filling the unusable list.
 */
package com.torredex.fragment;

import com.belderix.iydtools.voucher.VouchersData;

import java.util.Comparator;

class UnuseableCouponComparator implements Comparator {
    final CouponWarmUnusedFragment.UnusedHandler handler;

    UnuseableCouponComparator(CouponWarmUnusedFragment.UnusedHandler unusedhandler) {
        super();
        this.handler = unusedhandler;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareItems((VouchersData) first, (VouchersData) second);
    }

    public int compareItems(VouchersData first, VouchersData second) {
        // Swapping the operands reverses the natural order.
        return second.giveUserTime.compareTo(first.giveUserTime);
    }
}
