/*
 * Unused-tab handler: it marks the tapped tab as selected and moves the pager to page index 0. It
 * then reloads the unused coupons on that page and records the click.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponWarmUnusedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

// 未使用tab点击监听事件
class UnusedTabClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    UnusedTabClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置选中状态
        activity.selectTab(v);
        // 设置当前页为第一页
        activity.viewPager.setCurrentItem(0);
        // 操作第一页的 CouponWarmUnusedFragment 对象，刷新优惠券
        ((CouponWarmUnusedFragment) activity.pagerAdapter.getItem(0)).loadUnusedCoupons();
        // 记录用户点击
        EventTracker.trackActivityClick(activity,
                activity.getItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_unused));
    }

}
