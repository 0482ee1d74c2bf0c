/*
 * Handles a tap on a price cell. It stores the cell's position as the activity's productIndex,
 * makes that product the adapter's selection and redraws the grid. It then refreshes the price
 * display and sends an empty message with code 524547 to the activity's query handler.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;

class PriceItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeWarmActivity activity;

    PriceItemClickListener(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.productIndex = position;
        INFO_BILLING_PRODUCT product = activity.priceAdapter.getProduct(position);
        // The adapter highlights by product id, so the selection has to be set before
        // notifyDataSetChanged for the new cell to light up.
        activity.priceAdapter.setSelectedProduct(product);
        activity.priceAdapter.notifyDataSetChanged();
        activity.refreshPriceDisplay();
        activity.queryHandler.sendEmptyMessage(524547);
    }
}
