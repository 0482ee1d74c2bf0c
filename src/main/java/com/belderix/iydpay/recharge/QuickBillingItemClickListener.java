/*
 * Starts a payment for the product at the tapped row of one fixed billing option. Each tap is
 * logged under its row tag offset by 100, and taps within 2 seconds of the last accepted one are
 * dropped.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class QuickBillingItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivityQuick quickActivity;
    final INFO_BILLING billing;

    QuickBillingItemClickListener(RechargeActivityQuick a, INFO_BILLING b) {
        quickActivity = a;
        billing = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackClick(quickActivity.getItemTag(position + 100), quickActivity.logTagPrefix);
        // If the last accepted tap was at 10000 ms and the next comes at 11500 ms, the gap of 1500
        // is too small and the tap is dropped. A stored timestamp of 0 lets the tap through.
        Long tsLong = System.currentTimeMillis();
        // ignore repeated clicks within 2 seconds
        if (Math.abs(tsLong - quickActivity.timestamp) > 2000L || tsLong == 0 || quickActivity.timestamp == 0) {
            quickActivity.timestamp = tsLong;
            quickActivity.startPayment(billing.products[position].id, null);
        }
    }
}
