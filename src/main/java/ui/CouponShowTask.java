/*
 * Periodic coupon check. Unless the activity is finishing, it shows the next queued gift coupon
 * only when the reader is resumed, no catalog, menu or coupon-guide fragment is open, and the
 * coupon layout exists but is not visible. Every non-finishing run then calls showCouponTimer.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.menu.CatalogFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydtools.utils.IydLog;

class CouponShowTask implements Runnable {
    final IydReaderActivity activity;

    CouponShowTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // A finishing activity makes no showCouponTimer call at all.
        if(!activity.isFinishing()) {
            if(!activity.isHasResume() || activity.isFragmentExist(CatalogFragment.class.getName()) || activity.isFragmentExist(MenuFragment.class.getName())) {
                activity.showCouponTimer();
            }
            else if(activity.isFragmentExist(CouponGuideFragment.class.getName())) {
                IydLog.e("IydPushYuanxzh", "showCouponTimer 22222");
                activity.showCouponTimer();
            }
            else if(activity.couponImgLayout == null || activity.couponImgLayout.getVisibility() == View.VISIBLE) {
                IydLog.e("IydPushYuanxzh", "showCouponTimer 33333");
                activity.showCouponTimer();
            }
            else if(activity.mGiftCouponQueue != null && !activity.mGiftCouponQueue.isEmpty()) {
                // poll removes the coupon from the queue, so this step shows each queued coupon at
                // most once.
                activity.showGiftCoupon(activity.mGiftCouponQueue.poll());
                activity.showCouponTimer();
            }
            else {
                activity.showCouponTimer();
            }
        }
    }
}
