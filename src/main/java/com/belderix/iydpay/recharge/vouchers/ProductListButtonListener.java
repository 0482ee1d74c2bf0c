/*
 * Replaces the list adapter with a new one built from the products of the first billing group in
 * the current adapter's data source, with selections routed through ProductSelectCallback. It then
 * resizes the list and hides the other-amount layout. Taps made during a refresh are ignored.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the product list from the first billing entry of the current
 * adapter's data and shows it in place of the empty view.
 */
class ProductListButtonListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    ProductListButtonListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        if (activity.scrollView.isRefreshing()) {
            return;
        }
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(view.getId())));
        // The data source is read from the adapter that is about to be replaced, so the new
        // adapter reuses the same RechargeItemData.
        RechargeItemData data = activity.recommendAdapter.dataSource;
        activity.setListType(data.getBilling().list_type);

        List<INFO_BILLING_PRODUCT> cashProducts = new ArrayList<>();
        // Only the first billing group is used; if it or its products are missing, the adapter and
        // layouts stay as they were.
        if (data.getBilling() != null
                && data.getBilling().billing != null
                && data.getBilling().billing.get(0) != null
                && data.getBilling().billing.get(0).products != null) {
            INFO_BILLING_PRODUCT cashInfo[] =
                    data.getBilling().billing.get(0).products;
            for (int idx = 0; cashInfo != null && idx < cashInfo.length; idx++) {
                cashProducts.add(cashInfo[idx]);
            }
            activity.recommendAdapter = new RechargePayListAdapter(
                    cashProducts, data, activity, new ProductSelectCallback(this));
            activity.rechargeListView.setAdapter(activity.recommendAdapter);
            // The list height is recomputed after the adapter swap so that it matches the new
            // rows.
            ViewMeasurer.fitListViewHeight(activity.rechargeListView);
            activity.otherPayMoneyLayout.setVisibility(View.GONE);
        }
    }
}
