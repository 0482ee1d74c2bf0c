/*
 * Reacts to a tap on the first product tab of the recharge screen. It logs the click and shows the
 * first button pressed and the others released. It then loads the first billing entry of the held
 * item data into the activity as billingInfo, together with a new RechargePayListAdapter over that
 * entry's products. The list height is refit last, whether or not data was found.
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

class ProductTabClickListener implements android.view.View.OnClickListener{

    final RechargeNewActivity activity;
    final RechargeItemData infoHolder;
    final List productList;

    ProductTabClickListener(RechargeNewActivity activity, List productList, RechargeItemData itemData) {
        this.activity = activity;
        this.productList = productList;
        this.infoHolder = itemData;
    }


    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // Two products repaint two buttons; any other count also repaints mobileButton3, which
        // must then exist.
        if(productList.size() == 2) {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left_down);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        } else {
            activity.mobileButton1.setBackgroundResource(AppResources.DrawableRes.mobile_left_down);
            activity.mobileButton2.setBackgroundResource(AppResources.DrawableRes.mobile_mid);
            activity.mobileButton3.setBackgroundResource(AppResources.DrawableRes.mobile_right);
        }
        INFO_BILLING_PRODUCT[] products = null;
        List<INFO_BILLING_PRODUCT> BILLING_LIST = new ArrayList<INFO_BILLING_PRODUCT>();
        // A null anywhere in this chain skips the adapter rebuild, so the list keeps its old rows
        // and billingInfo keeps its old value.
        if(infoHolder.getBilling() == null
                || infoHolder.getBilling().billing == null
                || infoHolder.getBilling().billing.get(0) == null
                || infoHolder.getBilling().billing.get(0).products == null) {

        } else {
            activity.billingInfo = infoHolder.getBilling().billing.get(0);
            products = infoHolder.getBilling().billing.get(0).products;
            // Every product below index 99999 is copied in order, so a 4-product entry yields a
            // 4-row list.
            for(int i = 0; products != null && i < products.length ; i++) {
                if(i < 99999) {//目前暂不做限制
                    BILLING_LIST.add(products[i]);
                }
            }

            activity.mAdapter = new RechargePayListAdapter(BILLING_LIST, infoHolder, activity);
            activity.rechargeListView.setAdapter(activity.mAdapter);

            // The other-amount layout is visible only beyond 99999 products and is hidden
            // otherwise.
            if(products.length > 99999) {
                activity.otherPayMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otherPayMoneyLayout.setVisibility(View.GONE);
            }

        }

        // Refitting after setAdapter makes the list height match the new rows.
        ViewMeasurer.fitListViewHeight(activity.rechargeListView);

    }

}
