/*
 * Records a click against the item tag of a stored index. The clicked view itself is never read,
 * and nothing happens beyond the log.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MemberIndexTagClickListener implements View.OnClickListener {

    final RechargeActivityMember memberActivity;
    final int itemIndex;

    MemberIndexTagClickListener(RechargeActivityMember a, int index) {
        memberActivity = a;
        itemIndex = index;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(memberActivity, memberActivity.getItemTag(itemIndex));
    }
}
