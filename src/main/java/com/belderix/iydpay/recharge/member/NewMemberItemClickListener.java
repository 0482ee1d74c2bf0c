/*
 * Turns a tap on a row of the new-member recharge list into a purchase: it logs a click, then has
 * the activity start a recharge for the adapter item at that position.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class NewMemberItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeNewMemberActivity activity;

    NewMemberItemClickListener(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // No separator is added, so row 3 is logged as mRechargeListView3, unlike the underscore
        // form used on the member result list.
        EventTracker.trackActivityClick(this.activity, "mRechargeListView" + i);
        this.activity.startRecharge(this.activity.memberAdapter.getRechargeItem(i));
    }
}
