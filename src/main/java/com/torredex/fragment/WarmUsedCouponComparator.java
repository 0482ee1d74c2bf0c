/*
 * Orders vouchers by userUseTime, in the reverse of that field's natural order.
 */
package com.torredex.fragment;

import com.belderix.iydtools.voucher.VouchersData;

import java.util.Comparator;

class WarmUsedCouponComparator implements Comparator<VouchersData> {

    final CouponWarmUsedFragment.WarmUsedSorter sorter;

    WarmUsedCouponComparator(CouponWarmUsedFragment.WarmUsedSorter sorter){
        this.sorter = sorter;
    }

    @Override
    public int compare(VouchersData lhs, VouchersData rhs) {
        return compareReversed(lhs, rhs);
    }

    /**
     * Compares rhs against lhs, so if lhs's value compares greater the result is negative and lhs
     * sorts before rhs. A null rhs.userUseTime throws NullPointerException.
     */
    public int compareReversed(VouchersData lhs, VouchersData rhs) {
        return rhs.userUseTime.compareTo(lhs.userUseTime);
    }
}
