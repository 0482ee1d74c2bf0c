package com.belderix.iydpay.recharge.vouchers;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener on the recharge list.  Tracks the event, looks up the
 * {@link INFO_BILLING_PRODUCT} and passes the selection to the payment
 * picker and the list adapter.
 */
class RechargeItemClickListener implements AdapterView.OnItemClickListener {

    final VouchersRechargeActivity activity;

    RechargeItemClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracking tag is the position, e.g. a click on the third row is tracked as
        // "mRechargeListView_2".
        EventTracker.trackActivityClick(activity, "mRechargeListView_" + position);
        INFO_BILLING_PRODUCT product = activity.recommendAdapter.getProduct(position);
        // The picker is updated before the adapter so the payment options reflect the clicked
        // product even if the list refresh below throws.
        activity.vouchersAdapter.showPayDetail(product, activity.selVoucherData);
        // The adapter is handed a fresh copy of its own rows, so the selected product is set on
        // the adapter and the copy replaces the old list reference before the redraw.
        List<INFO_BILLING_PRODUCT> newList = new ArrayList<>();
        newList.addAll(activity.recommendAdapter.getDataList());
        activity.recommendAdapter.setSelectedProduct(product);
        activity.recommendAdapter.setDataList(newList);
        activity.recommendAdapter.notifyDataSetChanged();
    }
}
