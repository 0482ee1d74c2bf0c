/*
 * Switches the detail screen to the second payment tab of a billing group, and unlike the
 * first-tab listener does not log the click. It marks the second tab pressed. It then builds a
 * ProductAdapter from the first billing entry of the held same-billing data and stores that entry
 * as selectedBilling, which is read later when the payment query is built. Grid visibility and the
 * tip text are updated only when that data is complete.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;

import java.util.ArrayList;
import java.util.List;

class SameBillingDownClickListener implements View.OnClickListener {

    final RechargeNewDetailActivity activity;
    final INFO_BILLING_SAME sameData;
    final RechargeBillingGroup channel;

    SameBillingDownClickListener(RechargeNewDetailActivity activity, RechargeBillingGroup group, INFO_BILLING_SAME same) {
        this.activity = activity;
        this.channel = group;
        this.sameData = same;
    }

    @Override
    public void onClick(View v) {
        //第一个切换为默认background
        if(channel.billingList.size() == 2) {//两个的时候
            // Two billings repaint only firstTab and secondTab; other sizes reset thirdTab as
            // well.
            activity.firstTab.setBackgroundResource(AppResources.DrawableRes.mobile_left);

            activity.secondTab.setBackgroundResource(AppResources.DrawableRes.mobile_right_down_bg);

        } else {
            activity.firstTab.setBackgroundResource(AppResources.DrawableRes.mobile_left);

            activity.secondTab.setBackgroundResource(AppResources.DrawableRes.mobile_mid_down_bg);

            activity.thirdTab.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }
        INFO_BILLING_PRODUCT[] products = null;
        List<INFO_BILLING_PRODUCT> BILLING_LIST = new ArrayList<INFO_BILLING_PRODUCT>();
        // A null at any step leaves the grid, adapter, selectedBilling and tip as they were; only
        // the tabs are repainted.
        if(sameData == null
                || sameData.billing == null
                || sameData.billing.get(0) == null
                || sameData.billing.get(0).products == null) {

        } else {
            products = sameData.billing.get(0).products;
            for(int i = 0; products != null && i < products.length ; i++) {
                BILLING_LIST.add(products[i]);
            }

            // The selection is stored before the adapter is built, so PayMessageHandler picks up
            // this entry's type for the next query.
            activity.selectedBilling = sameData.billing.get(0);
            activity.productAdapter = new ProductAdapter(activity, BILLING_LIST);
            // With exactly one product, the cell gets the group name and the title icon. When
            // titleResId is -1 it falls back to the first billing's image id and icon URL, and the
            // grid is set to one column.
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
            // Here the adapter is attached only after the single-product setup above, so the grid
            // receives it already configured.
            activity.payDetailGridView.setAdapter(activity.productAdapter);
            activity.setGridViewHeight(activity.payDetailGridView, 2);
            activity.payDetailGridView.setVisibility(View.VISIBLE);
            // The tip shows the description of the selected entry.
            activity.tipContent.setText(sameData.billing.get(0).desc);
        }
    }
}
