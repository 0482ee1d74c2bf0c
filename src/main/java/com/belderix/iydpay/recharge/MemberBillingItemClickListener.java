/*
 * Handles a tap on a row of the member payment list: it logs the row's tag, then hands that row's
 * billing item to the member activity's selection step.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class MemberBillingItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivityMember memberActivity;

    MemberBillingItemClickListener(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackActivityClick(memberActivity, memberActivity.getItemTag(position));
        // The cast requires the list to hold INFO_BILLING_SAME items; any other item type throws
        // ClassCastException here.
        INFO_BILLING_SAME item = (INFO_BILLING_SAME) memberActivity.payListView.getItemAtPosition(position);
        memberActivity.onBillingSelected(item);
    }
}
