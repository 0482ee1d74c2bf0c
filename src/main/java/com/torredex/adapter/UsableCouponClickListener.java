/*
 * Click handler for a use button in UsableCouponAdapter. It passes the coupon bound to the row to
 * the adapter's listener if one is set, then records the click with the tag stored under the
 * use-button id.
 */
package com.torredex.adapter;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.utils.EventTracker;

// 可用优惠券点击事件
class UsableCouponClickListener implements View.OnClickListener {

    final UsableCouponAdapter adapter;
    /**
     * Captured when the row is bound, so the click reports the coupon from that row's latest bind.
     */
    final VouchersData coupon;

    UsableCouponClickListener(UsableCouponAdapter adapter, VouchersData coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCouponUse(coupon);
        }

        EventTracker.trackActivityClick(adapter.activity,
                adapter.activity.getItemTag("CouponFragment", AppResources.IdRes.coupon_usebtn_tv));
    }
}
