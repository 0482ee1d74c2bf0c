/*
 * Back-button handler that returns the activity's selected vouchers to the caller as the activity
 * result. It then closes the screen and records the click for tracking.
 */
package com.torredex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

// 返回键点击事件
class CouponBackClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    CouponBackClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IydLog.e("RWA", "111111111");
        // A non-null selection is returned as RESULT_OK, with its JSON from VoucherUtil.toJson
        // under the "vouchersData" extra. A null selection gives the caller RESULT_CANCELED with
        // no data.
        if (activity.selectedVouchers != null) {
            IydLog.e("RWA", "222222222");
            Intent result = new Intent();
            result.putExtra("vouchersData", VoucherUtil.toJson(activity.selectedVouchers));
            activity.setResult(Activity.RESULT_OK, result);
        } else {
            IydLog.e("RWA", "333333333");
            activity.setResult(Activity.RESULT_CANCELED);
        }

        // setResult has to run before finish so the result is delivered to the caller. Tracking
        // still uses the activity after finish has been requested.
        activity.finish();
        // 记录用户点击
        EventTracker.trackActivityClick(activity,
                activity.getItemTag("CouponActivity", AppResources.IdRes.coupon_back));
    }
}
