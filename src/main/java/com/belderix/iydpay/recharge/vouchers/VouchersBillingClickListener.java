/*
 * Handles a tap on one billing option. It resets the backgrounds of the activity's three mobile
 * buttons. Then, when the option has a first billing entry with products, it shows those products
 * in a new ProductAdapter on the activity's pay-detail grid. The activity's billingInfo and
 * productAdapter fields are replaced, so other listeners that read them afterwards see this
 * option. Products chosen in the new adapter reach the pay-method picker through
 * ProductSelectAdapterListener.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;

import java.util.ArrayList;
import java.util.List;

class VouchersBillingClickListener implements View.OnClickListener {

    final INFO_BILLING_SAME billingInfo;
    final RechargeBillingGroup rechargeItem;
    final VouchersRechargeDetailActivity activity;

    VouchersBillingClickListener(VouchersRechargeDetailActivity a, INFO_BILLING_SAME billingInfo,
            RechargeBillingGroup rechargeItem){
        this.activity = a;
        this.billingInfo = billingInfo;
        this.rechargeItem = rechargeItem;
    }

    @Override
    public void onClick(View view) {
        // Backgrounds are reset on every click, even when the billing data below is missing and
        // nothing else changes.
        activity.mobile1Button.setBackgroundResource(com.belderix.iydpay.AppResources.DrawableRes.mobile_left);
        activity.mobile2Button.setBackgroundResource(com.belderix.iydpay.AppResources.DrawableRes.mobile_mid);
        activity.mobile3Button.setBackgroundResource(com.belderix.iydpay.AppResources.DrawableRes.mobile_right_down_bg);

        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // Needs a first billing entry that has a products array; otherwise only the button
        // backgrounds change.
        if (billingInfo != null && billingInfo.billing != null
                && billingInfo.billing.get(0) != null
                && billingInfo.billing.get(0).products != null) {
            INFO_BILLING_PRODUCT[] products = billingInfo.billing.get(0).products;

            for (int i = 0; products != null && i < products.length; i++) {
                list.add(products[i]);
            }

            activity.billingInfo = billingInfo.billing.get(0);
            activity.productAdapter = new ProductAdapter(activity, list, new ProductSelectAdapterListener(this));

            activity.payDetailGrid.setAdapter(activity.productAdapter);
            // With exactly one product, the grid drops to one column and that cell shows the
            // group's name. Its icon is the title resource when titleResId is not -1. Otherwise it
            // is the first billing entry's image id and icon URL.
            if (1 == activity.productAdapter.getCount()) {
                activity.productAdapter.setPayWayText(rechargeItem.name);
                if (rechargeItem.titleResId != -1) {
                    activity.productAdapter.setIconResId(rechargeItem.titleResId);
                } else {
                    activity.productAdapter.setIconResId(rechargeItem.billingList.get(0).srcImgId);
                    activity.productAdapter.setIconUrl(rechargeItem.billingList.get(0).icon);
                }
                activity.payDetailGrid.setNumColumns(1);
            }

            activity.adjustGridHeight(activity.payDetailGrid, 2);
            activity.payDetailGrid.setVisibility(View.VISIBLE);

            // The tip text is replaced with the description of the first billing entry.
            activity.tipContent.setText(billingInfo.billing.get(0).desc);
        }
    }
}
