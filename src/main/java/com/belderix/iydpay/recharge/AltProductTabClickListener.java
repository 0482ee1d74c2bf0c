/*
 * Reacts to a tap on the second product tab of the recharge screen. It logs the click and repaints
 * the tab buttons so the second looks pressed. It then takes the first billing entry of the held
 * item data, stores it as the activity's billingInfo and rebuilds the recharge list adapter from
 * that entry's products. The list height is refit at the end in every case.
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

class AltProductTabClickListener implements View.OnClickListener {

    final RechargeNewActivity activity;
    final RechargeItemData infoHolder;
    final List productList;


    AltProductTabClickListener(RechargeNewActivity activity, List productList, RechargeItemData itemData) {
        this.activity = activity;
        this.productList = productList;
        this.infoHolder = itemData;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));

        // With exactly two products only buttons one and two are repainted; any other size also
        // resets mobileButton3, so that button must exist then.
        if(productList.size() == 2) {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_right_down);
        } else {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_mid_down);
            activity.mobileButton3.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }

        INFO_BILLING_PRODUCT[] products = null;
        List<INFO_BILLING_PRODUCT> BILLING_LIST = new ArrayList<INFO_BILLING_PRODUCT>();
        // If any link in this chain is null, billingInfo and the current adapter keep their
        // previous values and only the height refit below runs.
        if(infoHolder.getBilling() == null
                || infoHolder.getBilling().billing == null
                || infoHolder.getBilling().billing.get(0) == null
                || infoHolder.getBilling().billing.get(0).products == null) {

        } else {
            activity.billingInfo = infoHolder.getBilling().billing.get(0);
            products = infoHolder.getBilling().billing.get(0).products;
            // Only indexes below 99999 are copied; for example, 3 products give a 3-row list.
            for(int i = 0; products != null && i < products.length ; i++) {
                if(i < 99999) {//目前暂不做限制
                    BILLING_LIST.add(products[i]);
                }
            }

            activity.mAdapter = new RechargePayListAdapter(BILLING_LIST, infoHolder, activity);
            activity.rechargeListView.setAdapter(activity.mAdapter);

            // The other-amount layout shows only when there are more than 99999 products, so for
            // ordinary lists it is hidden.
            if(products.length > 99999) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }

        }

        // Runs after the adapter swap, so the list height follows the new row count.
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);

    }
}
