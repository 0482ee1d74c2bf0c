/*
 * Logs a click on the member activity under the tag for the index fixed at construction and does
 * nothing else. The same index is reported whichever view is clicked.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MemberIndexClickListener implements View.OnClickListener {

    final RechargeActivityMember memberActivity;
    final int itemIndex;

    MemberIndexClickListener(RechargeActivityMember a, int index) {
        memberActivity = a;
        itemIndex = index;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(memberActivity, memberActivity.getItemTag(itemIndex));
    }
}
