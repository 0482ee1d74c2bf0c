/*
 * Turns a tap on a row of the member recharge list into a purchase: it logs a click, then has the
 * activity start a recharge for the adapter item at that position.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class MemberListItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeMemberResultActivity activity;

    MemberListItemClickListener(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The tag is the prefix plus the row position, so row 2 is logged as
        // mMemberRechargeListView_2.
        EventTracker.trackActivityClick(this.activity, "mMemberRechargeListView_" + i);
        this.activity.startRecharge(this.activity.memberAdapter.getRechargeItem(i));
    }
}
