/*
 * Click handler for the success button. It logs the click, posts at most one follow-up event,
 * broadcasts close actions to three other recharge-flow screens, and finishes. With quick-recharge
 * data it posts a payment result event marked success. Otherwise, when a post-function string is
 * set, it posts an activity launch event carrying that string. With neither, no event is posted.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeSuccessClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    RechargeSuccessClickListener(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        // Quick-recharge data takes priority, so the post-function string is ignored whenever
        // quick-recharge data is present.
        if (activity.rechargeQuickData != null) {
            activity.mEvent.post(new com.belderix.iydcore.event.payment.PaymentResultEvent(activity.rechargeQuickData.payInfo, "recharge", "success"));
        } else if (!android.text.TextUtils.isEmpty(activity.postFunctionData)) {
            com.belderix.iydcore.event.navigation.ActivityLaunchEvent event = new com.belderix.iydcore.event.navigation.ActivityLaunchEvent(activity.postFunctionData, true, com.belderix.iydpay.recharge.RechargeNewResultActivity.class);
            activity.mEvent.post(event);
        }
        // Each broadcast carries only its action string and no extras, and all three are sent
        // whichever event branch ran.
        android.content.Intent intentVouchersRecharge = new android.content.Intent();
        intentVouchersRecharge.setAction(com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity.CLOSE_ACTION);
        activity.sendBroadcast(intentVouchersRecharge);
        android.content.Intent intentCurrentRecharge = new android.content.Intent();
        intentCurrentRecharge.setAction(com.belderix.iydpay.recharge.RechargeNewActivity.closeAction);
        activity.sendBroadcast(intentCurrentRecharge);
        android.content.Intent intentCardCoupon = new android.content.Intent();
        intentCardCoupon.setAction(com.torredex.IydCardCouponActivity.CLOSE_ACTION);
        activity.sendBroadcast(intentCardCoupon);
        activity.finish();
    }
}
