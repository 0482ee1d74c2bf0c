/*
 * Switches the recharge screen to the products of one tab. It logs the click and resets the
 * backgrounds of the three mobile tab buttons. If the tab has a first billing with products, it
 * makes that billing the activity's billingInfo and installs a new RechargePayListAdapter for
 * those products. The list view height is refit afterwards in every case.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.ArrayList;
import java.util.List;

class ProductTabClickListener2 implements View.OnClickListener {

    final RechargeNewActivity activity;
    final RechargeItemData tab;

    ProductTabClickListener2(RechargeNewActivity activity, RechargeItemData tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        activity.mobileButton1.setBackgroundResource(AppResources.Drawable2.mobile_left);
        activity.mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_mid);
        activity.mobileButton3.setBackgroundResource(AppResources.Drawable2.mobile_right_down);
        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // Only the tab's first billing entry is used; if any level is null, the current adapter
        // and billingInfo stay as they were.
        if (tab.getBilling() != null
                && tab.getBilling().billing != null
                && tab.getBilling().billing.get(0) != null
                && tab.getBilling().billing.get(0).products != null) {
            activity.billingInfo = tab.getBilling().billing.get(0);
            INFO_BILLING_PRODUCT[] productsArray = tab.getBilling().billing.get(0).products;
            // At most 99999 products are copied, and otherPayMoneyLayout is shown only when the
            // array is longer than that limit.
            for (int i = 0; (productsArray != null && i < productsArray.length && i < 99999); i++) {
                list.add(productsArray[i]);
            }
            activity.mAdapter = new RechargePayListAdapter(list, tab, activity);
            activity.rechargeListView.setAdapter(activity.mAdapter);
            if (productsArray.length > 99999) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }
        }
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);
    }
}
