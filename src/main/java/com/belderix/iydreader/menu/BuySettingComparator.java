/*
 * Raw Comparator that orders OrderInfo objects by addTime.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydcore.order.OrderInfo;

import java.util.Comparator;

class BuySettingComparator implements Comparator {

    final BuySettingFragment fragment;

    BuySettingComparator(BuySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The casts are unchecked, so any element that is not an OrderInfo throws
        // ClassCastException.
        OrderInfo lhsOrder = (OrderInfo) lhs;
        OrderInfo rhsOrder = (OrderInfo) rhs;
        return compareByRank(lhsOrder, rhsOrder);
    }

    // newest first
    public int compareByRank(OrderInfo lhsOrder, OrderInfo rhsOrder) {
        // Example: addTime 200 against 100 returns -1, which puts 200 first; equal times return 0
        // and keep their relative order in a stable sort.
        if (lhsOrder.addTime > rhsOrder.addTime) {
            return -1;
        } else if (lhsOrder.addTime < rhsOrder.addTime) {
            return 1;
        } else {
            return 0;
        }
    }

}
