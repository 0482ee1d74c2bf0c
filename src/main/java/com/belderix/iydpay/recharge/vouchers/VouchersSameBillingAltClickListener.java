/*
 * Handles a tap on the second payment-method button of the detail screen for one billing group. It
 * restyles the button strip and copies every product of the group's first billing into a new
 * ProductAdapter. That adapter is shown in the pay detail grid, with the billing's description as
 * the tip text. The billing entry and adapter are stored on the activity. A grid with a single
 * product switches to one column that shows the group's name and icon.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;

import java.util.ArrayList;
import java.util.List;

class VouchersSameBillingAltClickListener implements View.OnClickListener {

    final VouchersRechargeDetailActivity activity;
    final RechargeBillingGroup billingGroup;
    final INFO_BILLING_SAME sameBilling;

    VouchersSameBillingAltClickListener(VouchersRechargeDetailActivity activity, RechargeBillingGroup billingGroup, INFO_BILLING_SAME sameBilling) {
        this.activity = activity;
        this.billingGroup = billingGroup;
        this.sameBilling = sameBilling;
    }

    @Override
    public void onClick(View v) {

        // With two billings in the group, button 2 takes the right-end down drawable. Otherwise it
        // takes the middle down drawable, and button 3 is reset to the plain right-end drawable.
        if (billingGroup.billingList.size() == 2) {
            activity.mobile1Button.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobile2Button.setBackgroundResource(AppResources.DrawableRes.mobile_right_down_bg);
        } else {

            activity.mobile1Button.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobile2Button.setBackgroundResource(AppResources.DrawableRes.mobile_mid_down_bg);
            activity.mobile3Button.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }
        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // A null sameBilling, first billing or products array leaves the grid, adapter,
        // billingInfo and tip untouched.
        if (null != sameBilling && null != sameBilling.billing
                && null != sameBilling.billing.get(0)
                && null != sameBilling.billing.get(0).products){

            INFO_BILLING_PRODUCT[] products = sameBilling.billing.get(0).products;
            // Every product is added; unlike the recommended list, there is no three-row cap.
            for (int i = 0; products != null && i < products.length; i++) {
                list.add(products[i]);
            }

            activity.billingInfo = sameBilling.billing.get(0);

            activity.productAdapter = new ProductAdapter(activity, list, new VouchersSameBillingAltItemListener(this));
            // A single product gets a one-column grid labelled with the group's name.
            if (1 == activity.productAdapter.getCount()) {
                activity.productAdapter.setPayWayText(billingGroup.name);
                // When titleResId is -1, the first billing's image id and icon URL are used
                // instead of a group icon.
                if (billingGroup.titleResId != -1) {
                    activity.productAdapter.setIconResId(billingGroup.titleResId);
                } else {
                    activity.productAdapter.setIconResId(billingGroup.billingList.get(0).srcImgId);
                    activity.productAdapter.setIconUrl(billingGroup.billingList.get(0).icon);
                }
                activity.payDetailGrid.setNumColumns(1);
            }
            activity.payDetailGrid.setAdapter(activity.productAdapter);
            // The height is adjusted only after the adapter and column count are final.
            activity.adjustGridHeight(activity.payDetailGrid, 2);
            activity.payDetailGrid.setVisibility(View.VISIBLE);

            // The tip text comes from the same first billing whose products fill the grid.
            activity.tipContent.setText(sameBilling.billing.get(0).desc);
        }
    }
}
