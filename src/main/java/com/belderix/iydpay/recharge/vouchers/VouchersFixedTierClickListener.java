/*
 * Handles a tap on the third button of the activity's mobile button strip. It gives button 3 its
 * down background, resets buttons 1 and 2, and rebuilds the recommended list from the first
 * billing entry of its recharge data. The billing entry and the new adapter are stored on the
 * activity, and the other-amount layout is toggled. Each row is wired to an item listener that
 * opens the pay detail.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.ArrayList;
import java.util.List;

class VouchersFixedTierClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;
    final RechargeItemData rechargeData;

    VouchersFixedTierClickListener(VouchersRechargeActivity activity, RechargeItemData rechargeData) {
        this.activity = activity;
        this.rechargeData = rechargeData;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // All three buttons are always restyled here; unlike the other tier listeners, there is no
        // two-button case.
        activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left);
        activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_mid);
        activity.mobileButton3.setBackgroundResource(AppResources.DrawableRes.mobile_right_down);

        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // If any link in the billing chain is null, the previous adapter and billingInfo stay in
        // place.
        if (null != rechargeData.getBilling() && null != rechargeData.getBilling().billing
                && null != rechargeData.getBilling().billing.get(0)
                && null != rechargeData.getBilling().billing.get(0).products){

            activity.billingInfo = rechargeData.getBilling().billing.get(0);

            INFO_BILLING_PRODUCT[] products = rechargeData.getBilling().billing.get(0).products;
            // The list is capped at three rows. A 6-product array yields indexes 0, 1 and 2.
            for (int i = 0; products != null && i < products.length && i < 3; i++) {
                list.add(products[i]);
            }

            activity.recommendAdapter = new RechargePayListAdapter(list, rechargeData, activity, new VouchersFixedTierItemListener(this));
            activity.rechargeListView.setAdapter(activity.recommendAdapter);

            // More than three products means some were left out of the list, so the other-amount
            // layout is shown.
            if (products.length > 3) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }
        }
        // The height is refitted even when the branch above did not run.
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);
    }
}
