/*
 * Logs the click under the clicked view's id tag on the member activity, then ends that activity
 * through finishWithGo with 4099 and -1.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MemberTagClickListener implements View.OnClickListener {

    final RechargeActivityMember memberActivity;

    MemberTagClickListener(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(memberActivity, memberActivity.getItemTag(v.getId()));
        memberActivity.finishWithGo(4099, -1);
    }
}
