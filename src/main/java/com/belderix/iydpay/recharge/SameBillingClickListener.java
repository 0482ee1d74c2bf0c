/*
 * Switches the detail screen to the first payment tab of a billing group. After logging the click
 * it marks the first tab pressed. It then fills the product grid from the first billing entry of
 * the held same-billing data, storing that entry as selectedBilling and a new ProductAdapter as
 * productAdapter, which ProductItemClickListener reads on each tap. The tip text shows that
 * entry's description.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

class SameBillingClickListener implements View.OnClickListener {

    final RechargeNewDetailActivity activity;
    final INFO_BILLING_SAME sameData;
    final RechargeBillingGroup channel;

    SameBillingClickListener(RechargeNewDetailActivity activity, RechargeBillingGroup group, INFO_BILLING_SAME same) {
        this.activity = activity;
        this.channel = group;
        this.sameData = same;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));

        // A group with two billings repaints two tabs; any other size also resets thirdTab, which
        // must exist then.
        if(channel.billingList.size() == 2) {//两个的时候
            activity.firstTab.setBackgroundResource(AppResources.DrawableRes.mobile_left_down_bg);

            activity.secondTab.setBackgroundResource(AppResources.DrawableRes.mobile_right);

        } else {
            activity.firstTab.setBackgroundResource(AppResources.DrawableRes.mobile_left_down_bg);

            activity.secondTab.setBackgroundResource(AppResources.DrawableRes.mobile_mid);

            activity.thirdTab.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }


        INFO_BILLING_PRODUCT[] products = null;
        List<INFO_BILLING_PRODUCT> BILLING_LIST = new ArrayList<INFO_BILLING_PRODUCT>();
        // If any link in this chain is null, only the tabs change, and the grid, selectedBilling
        // and tip keep their earlier values.
        if(sameData == null
                || sameData.billing == null
                || sameData.billing.get(0) == null
                || sameData.billing.get(0).products == null) {

        } else {
            products = sameData.billing.get(0).products;
            for(int i = 0; products != null && i < products.length ; i++) {
                BILLING_LIST.add(products[i]);
            }
            activity.selectedBilling = sameData.billing.get(0);
            activity.productAdapter = new ProductAdapter(activity, BILLING_LIST);
            activity.payDetailGridView.setAdapter(activity.productAdapter);
            // A single product shows the group name and the group's title icon. When titleResId is
            // -1, it shows the first billing's image id and icon URL instead. The grid then
            // collapses to one column; with more products the column count is left unchanged here.
            if(1 == activity.productAdapter.getCount()){
                activity.productAdapter.setPayWayText(channel.name);

                if(channel.titleResId != -1) {
                    activity.productAdapter.setIconResId(channel.titleResId);
                } else {
                    activity.productAdapter.setIconResId(channel.billingList.get(0).srcImgId);
                    activity.productAdapter.setIconUrl(channel.billingList.get(0).icon);
                }

                activity.payDetailGridView.setNumColumns(1);
            }
            // This listener sets the adapter before the single-product setup, while
            // SameBillingDownClickListener sets it after.
            activity.setGridViewHeight(activity.payDetailGridView, 2);
            activity.payDetailGridView.setVisibility(View.VISIBLE);
            // The tip uses the same entry that became selectedBilling, so the text matches the
            // products shown.
            activity.tipContent.setText(sameData.billing.get(0).desc);
        }
    }
}
