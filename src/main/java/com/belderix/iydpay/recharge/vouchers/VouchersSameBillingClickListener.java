/*
 * Handles a tap on the first payment-method button of the detail screen for one billing group. It
 * tracks the click, gives button 1 its down background and resets the others. It then fills the
 * pay detail grid with a ProductAdapter holding every product of the group's first billing and
 * stores that billing and the adapter on the activity. When exactly one product is present, the
 * grid switches to one column labelled with the group's name and icon. The billing's description
 * becomes the tip text.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

class VouchersSameBillingClickListener implements View.OnClickListener {

    final VouchersRechargeDetailActivity activity;
    final RechargeBillingGroup billingGroup;
    final INFO_BILLING_SAME sameBilling;

    VouchersSameBillingClickListener(VouchersRechargeDetailActivity activity, RechargeBillingGroup billingGroup, INFO_BILLING_SAME sameBilling) {
        this.activity = activity;
        this.billingGroup = billingGroup;
        this.sameBilling = sameBilling;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // With two billings in the group only buttons 1 and 2 are restyled. With any other count,
        // buttons 2 and 3 are both reset to their plain drawables.
        if (billingGroup.billingList.size() == 2) {
            activity.mobile1Button.setBackgroundResource(AppResources.DrawableRes.mobile_left_down_bg);
            activity.mobile2Button.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        } else {
            activity.mobile1Button.setBackgroundResource(AppResources.DrawableRes.mobile_left_down_bg);
            activity.mobile2Button.setBackgroundResource(AppResources.DrawableRes.mobile_mid);
            activity.mobile3Button.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }

        List<INFO_BILLING_PRODUCT> list = new ArrayList<INFO_BILLING_PRODUCT>();
        // If any of these links is null, nothing below runs: the grid keeps its previous adapter
        // and stays in its previous visibility.
        if (null != sameBilling && null != sameBilling.billing
                && null != sameBilling.billing.get(0)
                && null != sameBilling.billing.get(0).products){

            INFO_BILLING_PRODUCT[] products = sameBilling.billing.get(0).products;
            // All products are copied with no cap. An array of 4 gives four grid cells.
            for (int i = 0; products != null && i < products.length; i++) {
                list.add(products[i]);
            }
            activity.billingInfo = sameBilling.billing.get(0);

            activity.productAdapter = new ProductAdapter(activity, list, new VouchersSameBillingItemListener(this));
            activity.payDetailGrid.setAdapter(activity.productAdapter);

            // The adapter is already attached to the grid at this point, so these setters change
            // an adapter that is in use.
            if (1 == activity.productAdapter.getCount()) {
                activity.productAdapter.setPayWayText(billingGroup.name);
                // A titleResId other than -1 supplies the icon. Otherwise the first billing's
                // image id and icon URL are used.
                if (billingGroup.titleResId != -1) {
                    activity.productAdapter.setIconResId(billingGroup.titleResId);
                } else {
                    activity.productAdapter.setIconResId(billingGroup.billingList.get(0).srcImgId);
                    activity.productAdapter.setIconUrl(billingGroup.billingList.get(0).icon);
                }
                activity.payDetailGrid.setNumColumns(1);
            }

            // The height is adjusted after the column count is set, so a single-product grid is
            // sized as one column.
            activity.adjustGridHeight(activity.payDetailGrid, 2);
            activity.payDetailGrid.setVisibility(View.VISIBLE);
            activity.tipContent.setText(sameBilling.billing.get(0).desc);
        }
    }
}
