/*
 * Handles a tap on the second button of the activity's mobile button strip. It gives that button
 * its down background and rebuilds the recommended product list from the first billing entry of
 * the recharge data it was built with. The billing entry and the new list adapter are written back
 * onto the activity, and the visibility of the other-amount layout is set. Each list row is wired
 * to an item listener that opens the pay detail.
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

class VouchersAltTierClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;
    final RechargeItemData rechargeData;
    final List productList;

    VouchersAltTierClickListener(VouchersRechargeActivity activity, List productList, RechargeItemData rechargeData) {
        this.activity = activity;
        this.productList = productList;
        this.rechargeData = rechargeData;
    }

    @Override
    public void onClick(View v) {

        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // With exactly two entries in productList, button 2 takes the right-end down drawable.
        // With any other count it takes the middle down drawable, and button 3 is reset to the
        // plain right-end drawable.
        if (productList.size() == 2) {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_right_down);
        } else {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_mid_down);
            activity.mobileButton3.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }

        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // Only the first billing entry is read. If any link in this chain is null, billingInfo and
        // recommendAdapter keep their previous values.
        if (null != rechargeData.getBilling() && null != rechargeData.getBilling().billing
                && null != rechargeData.getBilling().billing.get(0)
                && null != rechargeData.getBilling().billing.get(0).products){

            activity.billingInfo = rechargeData.getBilling().billing.get(0);

            INFO_BILLING_PRODUCT[] products = rechargeData.getBilling().billing.get(0).products;
            // The list is capped at three rows. For an array of 5 products the loop adds indexes
            // 0, 1 and 2.
            for (int i = 0; products != null && i < products.length && i < 3; i++) {
                list.add(products[i]);
            }
            activity.recommendAdapter = new RechargePayListAdapter(list, rechargeData, activity, new VouchersAltTierItemListener(this));
            activity.rechargeListView.setAdapter(activity.recommendAdapter);

            // The other-amount layout shows only when products were left out. A 5-product array
            // shows it; a 3-product array hides it.
            if (products.length > 3) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }
        }
        // This runs on every click, even when nothing was rebuilt, so the list height matches
        // whatever adapter the list holds now.
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);
    }
}
