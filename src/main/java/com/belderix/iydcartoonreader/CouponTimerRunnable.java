/*
 * Periodic coupon check that runs only while the activity is not finishing. Each run shows at most
 * one queued gift coupon. Every branch calls showCouponTimer, so the check keeps being scheduled
 * until the activity is finishing.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcartoonreader.fragment.CouponGuideFragment;
import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydtools.utils.IydLog;

class CouponTimerRunnable implements Runnable {

    final IydCartoonReaderActivity activity;

    CouponTimerRunnable(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IydLog.e("IydPushJdoe", "showCouponTimer 111111");
        if (!activity.isFinishing()) {
            // Coupons wait while the activity has not resumed, or while the catalog, menu or
            // coupon guide fragment is open.
            if (!activity.isHasResume() || activity.isFragmentExist(CartoonCatalogFragment.class.getName()) || activity.isFragmentExist(CartoonMenuFragment.class.getName())) {
                activity.showCouponTimer();
            } else if (activity.isFragmentExist(CouponGuideFragment.class.getName())) {
                IydLog.e("IydPushJdoe", "showCouponTimer 22222");
                activity.showCouponTimer();
            } else {
                // A coupon that is already visible, or a missing layout, also holds back the next
                // one.
                if (activity.couponImgLayout == null || activity.couponImgLayout.getVisibility() == View.VISIBLE) {
                    IydLog.e("IydPushJdoe", "showCouponTimer 33333");
                    activity.showCouponTimer();
                } else if (activity.mGiftCouponQueue == null || activity.mGiftCouponQueue.isEmpty()) {
                    activity.showCouponTimer();
                } else {
                    // Takes the head of the queue, so coupons appear in queue order, one per run.
                    NoteMessageEvent couponEvent = activity.mGiftCouponQueue.poll();
                    activity.showGiftCoupon(couponEvent);
                    activity.showCouponTimer();
                }
            }
        }
    }
}
