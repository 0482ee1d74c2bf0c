/*
 * Switches the detail screen to the third payment tab. It marks that tab pressed and the first two
 * released without logging the click. When the held same-billing data is complete, it stores its
 * first billing entry as selectedBilling and puts a new ProductAdapter over that entry's products
 * into the grid. It then sets the grid height, makes the grid visible and shows the entry's
 * description as the tip.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;

import java.util.ArrayList;
import java.util.List;

class ThirdTabClickListener implements View.OnClickListener {

    final RechargeNewDetailActivity activity;
    final INFO_BILLING_SAME sameData;
    final RechargeBillingGroup channel;

    /**
     * The constructor takes the same-billing data before the group, the reverse of the other two
     * tab listeners.
     */
    ThirdTabClickListener(RechargeNewDetailActivity activity, INFO_BILLING_SAME same, RechargeBillingGroup group) {
        this.activity = activity;
        this.sameData = same;
        this.channel = group;
    }

    @Override
    public void onClick(View v) {
        // No group-size check here: all three tabs are always repainted, so thirdTab must exist.
        activity.firstTab.setBackgroundResource(AppResources.DrawableRes.mobile_left);

        activity.secondTab.setBackgroundResource(AppResources.DrawableRes.mobile_mid);

        activity.thirdTab.setBackgroundResource(AppResources.DrawableRes.mobile_right_down_bg);

        INFO_BILLING_PRODUCT[] products = null;
        List<INFO_BILLING_PRODUCT> BILLING_LIST = new ArrayList<INFO_BILLING_PRODUCT>();
        // If any link is null, only the tab backgrounds change and the earlier grid, selection and
        // tip stay.
        if(sameData == null
                || sameData.billing == null
                || sameData.billing.get(0) == null
                || sameData.billing.get(0).products == null) {

        } else {
            products = sameData.billing.get(0).products;
            // Every product is copied with no index limit; for example, 5 products give a 5-cell
            // grid.
            for(int i = 0; products != null && i < products.length ; i++) {
                BILLING_LIST.add(products[i]);
            }

            activity.selectedBilling = sameData.billing.get(0);
            activity.productAdapter = new ProductAdapter(activity, BILLING_LIST);
            activity.payDetailGridView.setAdapter(activity.productAdapter);
            // One product shows the group name and either the group title icon or, when titleResId
            // is -1, the first billing's image and icon URL, in a single column.
            if(1 == activity.productAdapter.getCount()) {
                activity.productAdapter.setPayWayText(channel.name);

                if(channel.titleResId != -1) {
                    activity.productAdapter.setIconResId(channel.titleResId);
                } else {
                    activity.productAdapter.setIconResId(channel.billingList.get(0).srcImgId);
                    activity.productAdapter.setIconUrl(channel.billingList.get(0).icon);
                }
                activity.payDetailGridView.setNumColumns(1);
            }
            // Height, visibility and tip are set only on this branch, so an incomplete entry never
            // reveals the grid.
            activity.setGridViewHeight(activity.payDetailGridView, 2);
            activity.payDetailGridView.setVisibility(View.VISIBLE);
            activity.tipContent.setText(sameData.billing.get(0).desc);
        }
    }
}
