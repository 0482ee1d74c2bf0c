/*
 * Click listener that rebuilds the recharge product list. Unless a refresh is in progress, it
 * tracks the click and applies the billing list type. It then copies the first billing entry's
 * products into a new RechargePayListAdapter, resizes the list view and hides the other-amount
 * layout.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.ArrayList;
import java.util.List;

class ProductListClickListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    ProductListClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RechargeItemData info;
        List<INFO_BILLING_PRODUCT> itemList;
        INFO_BILLING_PRODUCT billingProduct;
        INFO_BILLING_PRODUCT[] products;
        int itemIdx;

        if (!activity.scrollView.isRefreshing()) {
            String key = activity.getItemTag(Integer.valueOf(v.getId()));
            EventTracker.trackActivityClick(activity, key);

            // Item data comes from the current adapter's callback. The new adapter is given the
            // same info, so a later click reads the same data.
            info = activity.mAdapter.callback;
            activity.applyListType(info.getBilling().list_type);

            itemList = new ArrayList<INFO_BILLING_PRODUCT>();
            // Returns without touching the list when the billing, its billing list, the first
            // entry or that entry's products are missing.
            if (info.getBilling() == null || info.getBilling().billing == null || info.getBilling().billing.get(0) == null || info.getBilling().billing.get(0).products == null)
                return;
            products = info.getBilling().billing.get(0).products;
            itemIdx = 0;
            // Each product is copied in order, nulls included; for example, three products give a
            // three-item list.
            while (products != null && itemIdx < products.length) {
                billingProduct = products[itemIdx];
                itemList.add(billingProduct);
                itemIdx++;
            }

            activity.mAdapter = new RechargePayListAdapter(itemList, info, activity);
            activity.rechargeListView.setAdapter(activity.mAdapter);
            // This call runs after setAdapter so that the fitted height is based on the new items.
            ViewMeasurer.fitListViewHeight(activity.rechargeListView);
            activity.otherPayMoneyLayout.setVisibility(View.GONE);
        }
    }
}
