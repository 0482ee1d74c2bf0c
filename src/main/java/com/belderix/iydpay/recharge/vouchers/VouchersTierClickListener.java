/*
 * Handles a tap on the first button of the activity's mobile button strip. It gives that button
 * its down background and rebuilds the recommended product list from the first billing entry of
 * its recharge data. The billing entry and the new list adapter are stored on the activity, and
 * the other-amount layout is shown or hidden. Each row is wired to an item listener that opens the
 * pay detail.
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

class VouchersTierClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;
    final RechargeItemData rechargeData;
    final List productList;

    VouchersTierClickListener(VouchersRechargeActivity activity, List productList, RechargeItemData rechargeData) {
        this.activity = activity;
        this.productList = productList;
        this.rechargeData = rechargeData;
    }

    @Override
    public void onClick(View v) {

        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // With exactly two entries in productList, only buttons 1 and 2 are restyled. With any
        // other count, buttons 2 and 3 are both reset to their plain drawables.
        if (productList.size() == 2) {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left_down);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        } else {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left_down);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_mid);
            activity.mobileButton3.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }

        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // Only the first billing entry is read. A null link leaves billingInfo and
        // recommendAdapter as they were.
        if (null != rechargeData.getBilling() && null != rechargeData.getBilling().billing
                && null != rechargeData.getBilling().billing.get(0)
                && null != rechargeData.getBilling().billing.get(0).products){

            activity.billingInfo = rechargeData.getBilling().billing.get(0);

            INFO_BILLING_PRODUCT[] products = rechargeData.getBilling().billing.get(0).products;
            // At most three products are listed. For an array of 4 the loop adds indexes 0, 1 and
            // 2.
            for (int i = 0; products != null && i < products.length && i < 3; i++) {
                list.add(products[i]);
            }

            activity.recommendAdapter = new RechargePayListAdapter(list, rechargeData, activity, new VouchersTierItemListener(this));
            activity.rechargeListView.setAdapter(activity.recommendAdapter);

            // The other-amount layout shows only when products were left out of the list, for
            // example 4 > 3.
            if (products.length > 3) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }
        }
        // This runs on every click, so the list height always matches the adapter the list
        // currently holds.
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);
    }
}
