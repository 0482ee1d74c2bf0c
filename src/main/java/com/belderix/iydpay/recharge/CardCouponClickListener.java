/*
 * Handles a tap on the card-coupon entry of the recharge screen. When the activity reports
 * vouchers, it logs the click and saves the current recharge JSON to a file under the app root. It
 * then opens IydCardCouponActivity with the activity's own intent extras, plus a flag saying the
 * data was saved.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torredex.IydCardCouponActivity;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.voucher.VoucherUtil;

class CardCouponClickListener implements View.OnClickListener {

    final RechargeNewActivity activity;

    CardCouponClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without vouchers the tap does nothing, not even the tracking call.
        if(activity.hasVouchers) {
            EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
            Bundle args = activity.getIntent().getExtras();
            if(!TextUtils.isEmpty(activity.rechargeDataJson)) {
                args.putBoolean("isSaveRechargeDataToFile", true);
                FileUtil.writeStringToFile(activity.rechargeDataJson, StoragePaths.getAppRoot() + VoucherUtil.rechargeToCouponDir);
            }
            Intent intent = new Intent();
            intent.setClass(activity, IydCardCouponActivity.class);
            intent.putExtras(args);
            activity.startActivity(intent);
        }
    }
}
