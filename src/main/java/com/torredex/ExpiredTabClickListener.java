/*
 * Expired-tab handler: it marks the tapped tab as selected and moves the pager to page index 2. It
 * then reloads the expired coupons on that page and records the click.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponWarmExpiredFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

// 过期tab点击监听事件
class ExpiredTabClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    ExpiredTabClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置选中状态
        activity.selectTab(v);
        // 设置当前页为第三页
        activity.viewPager.setCurrentItem(2);
        // 操作第三页的 CouponWarmExpiredFragment 对象，刷新优惠券
        ((CouponWarmExpiredFragment) activity.pagerAdapter.getItem(2)).loadExpiredCoupons();
        // 记录用户点击
        EventTracker.trackActivityClick(activity,
                activity.getItemTag("CouponActivity", AppResources.IdRes.viewpager_tv_expired));
    }

}
