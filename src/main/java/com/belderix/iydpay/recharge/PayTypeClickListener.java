/*
 * Handles a tap on a payment type row. When a different type is picked, it resets the chosen
 * product to 0, updates vouchers for the new type and records the index. It also clears the cached
 * voucher data, moves the adapter's highlight and rebuilds the price grid with product 0 selected.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

class PayTypeClickListener implements AdapterView.OnItemClickListener {

    final RechargeWarmActivity activity;

    PayTypeClickListener(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the type that is already selected does nothing.
        if (activity.payTypeIndex != position) {
            activity.productIndex = 0;
            activity.updateVouchers(activity.payTypeAdapter.getPayType(position));

            activity.payTypeIndex = position;
            activity.vouchersData = null;
            activity.payTypeAdapter.setSelectedIndex(position);
            activity.payTypeAdapter.notifyDataSetChanged();
            activity.updatePriceGrid(activity.warmInfo, 0, activity.isOtherPriceExpanded);
        }
    }
}
