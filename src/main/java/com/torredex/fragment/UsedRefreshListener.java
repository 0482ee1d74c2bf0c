/*
 * Pull-to-refresh listener that reloads a CouponWarmUsedFragment by calling its loadUsedCoupons
 * each time the list is pulled.
 */
package com.torredex.fragment;

import android.widget.ListView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class UsedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponWarmUsedFragment fragment;
    UsedRefreshListener(CouponWarmUsedFragment couponwarmusedfragment) {
        super();
        this.fragment = couponwarmusedfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadUsedCoupons();
    }
}
