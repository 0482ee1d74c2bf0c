/*
 * Turns a valid CouponEvent into a request to open the coupon screen. It builds an explicit intent
 * and posts it as an OpenActivityEvent tagged with the event's activityClass, so the activity is
 * started by whichever subscriber handles that event, not here.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;

import com.torredex.IydCardCouponActivity;
import com.torredex.IydWarmCardCouponActivity;
import com.belderix.iydcore.event.recharge.CouponEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.voucher.VoucherUtil;

public class OpenCouponAction extends BaseAction {

    public OpenCouponAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CouponEvent event) {
        if (event.isValid()) {
            VoucherUtil.printLog("OpenCouponAction onEventBackgroundThread 1111111");
            Intent intent = new Intent();
            // The target screen depends on IydLog.getEnabled(): the warm variant when it returns
            // true, the plain card coupon screen otherwise.
            if (IydLog.getEnabled()) {
                intent.setClass(mIydApp, IydWarmCardCouponActivity.class);
            } else {
                intent.setClass(mIydApp, IydCardCouponActivity.class);
            }
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
