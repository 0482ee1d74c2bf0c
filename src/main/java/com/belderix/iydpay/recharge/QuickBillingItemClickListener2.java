/*
 * Handles a tap on a product row of one billing type. It logs the click, stores the billing type
 * as the activity's carrierName, starts payment for the tapped product and then saves the carrier
 * id.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.utils.EventTracker;

class QuickBillingItemClickListener2 implements AdapterView.OnItemClickListener {

    final INFO_BILLING billingInfo;
    final RechargeActivityQuick quickActivity;

    QuickBillingItemClickListener2(RechargeActivityQuick quickActivity, INFO_BILLING billingInfo) {
        this.quickActivity = quickActivity;
        this.billingInfo = billingInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tag is looked up at position + 100, so row 0 logs tag 100 and row 1 logs tag 101.
        EventTracker.trackClick(quickActivity.getItemTag(position + 100), quickActivity.logTagPrefix);
        quickActivity.carrierName = billingInfo.type;
        // position indexes billingInfo.products directly, so the list must show that array in the
        // same order.
        quickActivity.startPayment(billingInfo.products[position].id, null);
        quickActivity.saveCarrierId();
    }

}
