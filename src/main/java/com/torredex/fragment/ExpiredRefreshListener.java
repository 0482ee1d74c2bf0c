/*
 * Pull-to-refresh listener that reloads a CouponExpiredFragment by calling its loadCoupons each
 * time the list is pulled.
 */
package com.torredex.fragment;

import android.widget.ListView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class ExpiredRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponExpiredFragment fragment;

    ExpiredRefreshListener(CouponExpiredFragment couponexpiredfragment) {
        super();
        this.fragment = couponexpiredfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadCoupons();
    }
}
