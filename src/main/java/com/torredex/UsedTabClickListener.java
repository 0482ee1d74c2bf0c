/*
 * Used-tab handler: it marks the tapped tab as selected and moves the pager to page index 1. It
 * then reloads the used coupons on that page and records the click.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponWarmUsedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

// 已使用tab点击监听事件
class UsedTabClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    UsedTabClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置选中状态
        activity.selectTab(v);
        // 设置当前页为第二页
        activity.viewPager.setCurrentItem(1);
        // 操作第二页的 CouponWarmUsedFragment 对象，刷新优惠券
        ((CouponWarmUsedFragment) activity.pagerAdapter.getItem(1)).loadUsedCoupons();
        // 记录用户点击
        EventTracker.trackActivityClick(activity,
                activity.getItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_used));
    }

}
