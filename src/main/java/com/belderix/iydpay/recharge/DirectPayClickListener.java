/*
 * Starts a direct payment from the result screen: it records the click, parses the activity's
 * stored payment string into DirectPayData, and posts an event asking for the activity described
 * by that data to be opened.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydpay.paymgr.newpay.DirectPayData;
import com.belderix.iydpay.paymgr.newpay.PayUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class DirectPayClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    DirectPayClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(v.getId())));
        IydLog.i("dbg002288 RechargeVipResultActivity directPayDataStr:"
                + activity.payDataStr);
        DirectPayData directPayData = PayUtils
                .parseDirectPayData(activity.payDataStr);
        activity.mEvent.post(new OpenActivityEvent(directPayData
                .getData(), RechargeVipResultActivity.class));

        // The screen is not finished at once but 500 ms after the open event is posted;
        // FinishDelayedTask then calls finish() through this listener's activity field.
        activity.mHandler.postDelayed(new FinishDelayedTask(this), 500);
    }
}
