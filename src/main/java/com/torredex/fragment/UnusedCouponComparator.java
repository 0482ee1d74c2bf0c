/*
 * Orders vouchers by giveUserTime, in the reverse of that field's natural order.
 */
package com.torredex.fragment;

import com.belderix.iydtools.voucher.VouchersData;

import java.util.Comparator;

class UnusedCouponComparator implements Comparator<VouchersData> {

    final CouponUnusedFragment.UnusedSorter sorter;

    UnusedCouponComparator(CouponUnusedFragment.UnusedSorter sorter){
        this.sorter = sorter;
    }

    @Override
    public int compare(VouchersData lhs, VouchersData rhs) {
        return compareReversed(lhs, rhs);
    }

    /**
     * Compares rhs against lhs, so if lhs's value compares greater the result is negative and lhs
     * sorts first. A null rhs.giveUserTime throws NullPointerException.
     */
    public int compareReversed(VouchersData lhs, VouchersData rhs) {
        return rhs.giveUserTime.compareTo(lhs.giveUserTime);
    }
}
